/*
 * Finishes the left-panel press effect. When the animation started by UserGroupsFragmentMini$5
 * ends, topBackground is hidden and leftPanel gets a programmatic click, so that panel's click
 * action runs only after the animation.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;
import android.view.animation.Animation;

class UserGroupsFragmentMini$4 implements Animation.AnimationListener
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$4(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        this.fragment.topBackground.setVisibility(View.GONE);
        // performClick fires leftPanel's own click listener as if the user had tapped it.
        this.fragment.leftPanel.performClick();
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
