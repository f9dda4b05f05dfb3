/*
 * Consumes every touch on the loading view, returning true, so the views beneath it get no touch
 * events.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.view.MotionEvent;
import android.view.View;

class BaseFragment$1 implements View.OnTouchListener {
    private BaseFragment fragment;

    BaseFragment$1(BaseFragment fragment) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
