package com.meltavex.mini.android.friends;

import android.view.MotionEvent;
import android.view.View;

class FindOtherSchoolFriendsFragment$42 implements View.OnTouchListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$42(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    /**
     * Any touch that reaches the popup's backdrop closes the hometown popup, as the sex popup's
     * backdrop does. The event is consumed.
     */
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.hometownPopup.dismiss();
        return true;
    }
}
