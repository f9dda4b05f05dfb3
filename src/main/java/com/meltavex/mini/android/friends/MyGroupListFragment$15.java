/*
 * Touch listener on the loading view. Returning true consumes every touch, so views underneath get
 * none while the loading view is visible.
 */
package com.meltavex.mini.android.friends;

import android.view.MotionEvent;
import android.view.View;

class MyGroupListFragment$15 implements View.OnTouchListener {
    private MyGroupListFragment fragment;

    MyGroupListFragment$15(MyGroupListFragment fragment) {
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
