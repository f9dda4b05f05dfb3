/*
 * Touch listener for the loading overlay that reports every touch as handled, so touches never
 * pass through to views beneath it.
 */
package com.meltavex.mini.android.wxapi;

import android.view.MotionEvent;
import android.view.View;

class CommonDialogForShare$1 implements View.OnTouchListener {
    private CommonDialogForShare share;

    CommonDialogForShare$1(CommonDialogForShare share) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 吞掉loading屏上的所有触摸事件
        return true;
    }

}
