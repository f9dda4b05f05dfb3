/*
 * Shows backButton while the view is pressed, and on release starts rightAnimSet on it.
 * UserGroupsFragmentMini$7 finishes the sequence when the animation ends.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.MotionEvent;
import android.view.View;

class UserGroupsFragmentMini$8 implements View.OnTouchListener
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$8(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions change nothing, and returning
        // true consumes every event.
        if (motionEvent.getAction() == 0) {
            this.fragment.backButton.setVisibility(View.VISIBLE);
        }
        if (motionEvent.getAction() == 1) {
            this.fragment.backButton.startAnimation(this.fragment.rightAnimSet);
            this.fragment.backButton.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
