/*
 * Shows topBackground while the view is pressed, and on release starts leftAnimSet on it.
 * UserGroupsFragmentMini$4 then hides it and clicks leftPanel.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.MotionEvent;
import android.view.View;

class UserGroupsFragmentMini$5 implements View.OnTouchListener
{
    private UserGroupsFragmentMini fragment;
    
    UserGroupsFragmentMini$5(final UserGroupsFragmentMini fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Moves and cancels change nothing.
        if (motionEvent.getAction() == 0) {
            this.fragment.topBackground.setVisibility(View.VISIBLE);
        }
        if (motionEvent.getAction() == 1) {
            this.fragment.topBackground.startAnimation(this.fragment.leftAnimSet);
            this.fragment.topBackground.setVisibility(View.VISIBLE);
        }
        // Returning true consumes every event, so the view's own click handling never sees them.
        return true;
    }
}
