/*
 * Enum singleton owning the single "talk_events" HandlerThread and its EventHandler; getMessage
 * hands out messages bound to that handler, and callers then post them through INSTANCE.mHandler.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meltavex.mobile.android.network.talk.utils.Config;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

public enum EventHandlerThread {
    INSTANCE;

    private static final String NAME = "talk_events";
    public Handler mHandler;
    public HandlerThread mThread;

    public static Message getMessage(EventType eventType) {
        // Restarts the thread when it has quit or was never started; init replaces both the thread
        // and the handler, so callers must read mHandler after this call.
        if (INSTANCE.mThread == null || !INSTANCE.mThread.isAlive()) {
            INSTANCE.init();
        }
        Message msg = INSTANCE.mHandler.obtainMessage(eventType.ordinal());
        if (Config.isDebugEnabled() && msg.getTarget() != INSTANCE.mHandler) {
            TalkNetLog.logVerbose("GET MESSAGE.target != INSTANCE.mHandler!!!!!!!!!!");
        }
        msg.setTarget(INSTANCE.mHandler);
        return msg;
    }

    EventHandlerThread() {
        init();
        TalkNetLog.logInfo("start EVENT THREAD");
    }

    private void init() {
        mThread = new HandlerThread(NAME);
        mThread.start();
        mHandler = new EventHandler(mThread.getLooper());
    }
}
