/*
 * Touch listener that closes sexPopup on any touch of the view it is attached to.
 */
package com.meltavex.mini.android.friends;

import android.view.MotionEvent;
import android.view.View;

class FindOtherSchoolFriendsFragment$14 implements View.OnTouchListener {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$14(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.sexPopup.dismiss();
        // Returning true consumes the event, so the touched view handles it no further.
        return true;
    }
}
