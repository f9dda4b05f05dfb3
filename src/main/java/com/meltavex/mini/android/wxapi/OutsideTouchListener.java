/*
 * Dismisses the share sheet when a press lands above its share_content panel, that is, when the
 * gap from the touch's y to the portrait screen height exceeds the panel's height. It returns
 * false so the touch still reaches other handlers.
 */
package com.meltavex.mini.android.wxapi;

import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;

class OutsideTouchListener implements View.OnTouchListener {
    private WXEntryFragment fragment;
    private View view;

    OutsideTouchListener(WXEntryFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && (Variables.screenHeightForPortrait - (int) event.getY()) > this.view.findViewById(R.id.share_content).getHeight()) { // 根据当前 y 轴坐标调用动画
            fragment.slideOutAndFinish();
        }
        return false;
    }
}
