/*
 * Once a second, starting at once, this builds a new ScatterFlowersHelper on the main thread for
 * the container given to start and calls startScatter; stop cancels the timer.
 */
package com.meltavex.mini.android.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

public class ScatterFlowerControl {
    private Timer timer;
    /**
     * Bound to the main looper, so the helper runs on the UI thread even though the timer posts
     * from its own thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScatterFlowersHelper sfh = new ScatterFlowersHelper(container);
            sfh.startScatter();
        }
    };
    FrameLayout container;

    public final void stop() {
        // Calling this before start or twice does nothing, because timer is null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void start(FrameLayout fl) {
        container = fl;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.sendMessage(Message.obtain());
            }
        }, 0, 1000);
    }
}
