package com.meltavex.mini.android.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on loadingView in FeedShareDialog.onCreate. It keeps no state of its own.
 */
class FeedShareDialog$1 implements View.OnTouchListener {
    private FeedShareDialog dialog;

    FeedShareDialog$1(FeedShareDialog dialog) {
    }

    // Swallows all touches so the loading view blocks the dialog underneath.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
