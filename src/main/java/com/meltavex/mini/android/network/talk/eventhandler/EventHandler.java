/*
 * Handler on the event thread that routes each message to the event of the EventType whose ordinal
 * equals Message.what.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.network.talk.utils.T;

public class EventHandler extends Handler {

    public EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // every message goes straight to handleMessage, callbacks are not used
        this.handleMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // A what above the last ordinal is dropped; a negative one throws inside the try below and
        // is logged.
        if (msg.what > EventType.values().length - 1) {
            return;
        }
        try {
            EventType.values()[msg.what].mEvent.processMessage(msg);
        } catch (Throwable t) {
            t.printStackTrace();
            T.logThrowable(t);
        }
    }

}
