/*
 * Completes the right-side press effect. When rightAnimSet, started by UserGroupsFragmentMini$8,
 * ends, backButton is hidden and rightPanel receives a programmatic click, so that panel's action
 * waits until the animation is over.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;
import android.view.animation.Animation;

class UserGroupsFragmentMini$7 implements Animation.AnimationListener
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$7(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        this.fragment.backButton.setVisibility(View.GONE);
        // This runs rightPanel's click listener as if it had been tapped.
        this.fragment.rightPanel.performClick();
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
