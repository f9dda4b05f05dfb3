/*
 * Holds the one background HandlerThread and its EventHandler; event messages are obtained here so
 * that they target that handler.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.meltavex.mini.android.network.talk.utils.Config;
import com.meltavex.mini.android.network.talk.utils.T;

public enum EventHandlerThread {
    INSTANCE;

    private static final String NAME = "talk_events";
    public HandlerThread mThread;
    public Handler mHandler;

    /**
     * Enum construction runs once, on first use of INSTANCE, and starts the thread.
     */
    EventHandlerThread() {
        init();
        T.logVerbose("start EVENT THREAD");
    }

    private void init() {
        mThread = new HandlerThread(NAME);
        mThread.start();
        mHandler = new EventHandler(mThread.getLooper());
    }

    public static Message getMessage(EventType eventType) {
        // If the thread was never started or has died, a fresh thread and handler replace the old
        // ones before the message is obtained.
        if (INSTANCE.mThread == null || !INSTANCE.mThread.isAlive()) {
            INSTANCE.init();
        }
        // what is the event type's ordinal, which EventHandler uses to pick the event.
        Message message = INSTANCE.mHandler.obtainMessage(eventType.ordinal());
        if (Config.isDebugEnabled() && message.getTarget() != INSTANCE.mHandler) {
            T.logWarn("GET MESSAGE.target != INSTANCE.mHandler!!!!!!!!!!");
        }
        // The debug check only warns; the target is then set to the current handler either way.
        message.setTarget(INSTANCE.mHandler);
        return message;
    }

}
