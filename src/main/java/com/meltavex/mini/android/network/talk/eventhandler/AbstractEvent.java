/*
 * Base for the handler of each event type, which EventHandler calls on the event thread; its
 * status numbers match the literals those handlers switch on.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import android.os.Message;

public abstract class AbstractEvent {

    public abstract void processMessage(Message msg);

    private static int FAILED = 3;
    private static int SUCCESS = 4;
    private static int TIMEOUT = 5;
    private static int STATUS_IN_PROGRESS = 1;
    private static int STATUS_SENDING = 2;
    private static int STATUS_RECEIVED = 6;

}
