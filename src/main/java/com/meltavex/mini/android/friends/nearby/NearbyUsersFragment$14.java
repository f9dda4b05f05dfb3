/*
 * Touch listener that dismisses the fragment's popup window on any touch. It returns true, so the
 * event is consumed and not passed on.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.MotionEvent;
import android.view.View;

class NearbyUsersFragment$14 implements View.OnTouchListener {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$14(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.fragment.popupWindow.dismiss();
        return true;
    }
}
