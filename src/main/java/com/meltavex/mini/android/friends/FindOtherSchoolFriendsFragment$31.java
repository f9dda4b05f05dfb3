package com.meltavex.mini.android.friends;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the school list closes the keyboard. The event is not consumed, so the list still
 * scrolls and takes clicks.
 */
class FindOtherSchoolFriendsFragment$31 implements View.OnTouchListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$31(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.hideSoftInput();
        return false;
    }
}
