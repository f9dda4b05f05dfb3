/*
 * Runs Runnables on its own background looper, tagging each with a what code so pending ones can
 * be cancelled by that code.
 */
package com.meltavex.mini.android.like;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class LikeThread extends HandlerThread {
    private static String TAG = "LikeThread";
    private Handler mHandler;

    public LikeThread() {
        super("LikeThread");
    }

    public final void post(int what, Runnable r) {
        sendDelayed(what, r, 0);
    }

    public final void sendDelayed(int what, Runnable r, long delayMillis) {
        // mHandler exists only after the looper is prepared, so posts or cancels made before the
        // thread has started and got that far are silently dropped.
        if (mHandler == null) {
            return;
        }
        Message msg = Message.obtain(mHandler, r);

        msg.what = what;

        mHandler.sendMessageDelayed(msg, delayMillis);
    }

    public final void cancel(int what) {
        if (mHandler == null) {
            return;
        }
        // Removes every pending message with this what code; one that is already running is not
        // stopped.
        mHandler.removeMessages(what);
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        // Created inside onLooperPrepared on this thread, so it binds to this thread's looper.
        mHandler = new Handler();
    }
}
