package com.meltavex.mini.android.view;

import android.view.MotionEvent;

/**
 * Sees every touch event that reaches a BlogContentScrollView, before the scroll view and its
 * children handle it.
 */
public interface BlogContentScrollView$DispatchTouchListener {
    void onDispatchTouch(MotionEvent event);
}
