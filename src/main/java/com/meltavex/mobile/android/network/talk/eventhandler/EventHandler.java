/*
 * Routes each event-thread message to the handler of the EventType whose ordinal equals msg.what.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

public class EventHandler extends Handler {

    public EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        handleMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        // A what past the last ordinal is ignored; a negative what fails at the array index inside
        // the try and is only logged.
        if (msg.what > EventType.values().length - 1) {
            return;
        }
        try {
            EventType.values()[msg.what]
                    .mEvent.handle(msg);
        } catch (Throwable t) {
            t.printStackTrace();
            TalkNetLog.logException(t);
        }
    }

}
