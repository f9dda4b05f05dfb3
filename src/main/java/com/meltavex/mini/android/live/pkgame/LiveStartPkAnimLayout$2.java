/*
 * Timer task that runs on the timer's own thread. It only posts an empty message, so all view work
 * happens in the main-thread handler.
 */
package com.meltavex.mini.android.live.pkgame;

import android.os.Message;

import java.util.TimerTask;

class LiveStartPkAnimLayout$2 extends TimerTask {
    private LiveStartPkAnimLayout layout;

    LiveStartPkAnimLayout$2(LiveStartPkAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.handler.sendMessage(Message.obtain());
    }
}
