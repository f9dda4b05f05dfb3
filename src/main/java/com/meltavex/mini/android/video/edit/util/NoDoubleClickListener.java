package com.meltavex.mini.android.video.edit.util;

import android.view.View;

/**
 * A click listener that ignores a click coming within MIN_INTERVAL_MS of the one it let through,
 * so a double tap opens a panel only once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 1000L;
    private long lastClickTime;

    protected abstract void onNoDoubleClick();

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onNoDoubleClick();
        }
    }
}
