/*
 * Shows a toast with the captured context, text and duration; showToast wraps it and sends it
 * through runWithDelay so it gets posted to the given handler.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.content.Context;
import android.widget.Toast;

final class ThreadUtils$4 implements Runnable {
    private Context context;
    private CharSequence message;
    private int duration;

    ThreadUtils$4(Context context, CharSequence message, int duration) {
        this.context = context;
        this.message = message;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Toast res = Toast.makeText(this.context, this.message, this.duration);
        res.show();
    }
}
