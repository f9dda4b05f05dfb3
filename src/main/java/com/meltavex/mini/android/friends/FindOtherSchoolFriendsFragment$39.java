package com.meltavex.mini.android.friends;

import android.view.MotionEvent;
import android.view.View;

class FindOtherSchoolFriendsFragment$39 implements View.OnTouchListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$39(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    /**
     * Any touch that reaches the popup's backdrop closes the class popup, as the sex popup's
     * backdrop does. The event is consumed.
     */
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.classPopup.dismiss();
        return true;
    }
}
