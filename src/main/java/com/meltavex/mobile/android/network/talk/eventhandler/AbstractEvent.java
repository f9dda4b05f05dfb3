/*
 * Base for the handler each EventType holds; EventHandler calls handle on the event thread, with
 * the status code usually in arg1.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import android.os.Message;

public abstract class AbstractEvent {

    private static int FAILED = 3;
    private static int SUCCESS = 4;
    private static int TIMEOUT = 5;
    private static int STATUS_IN_PROGRESS = 1;
    private static int STATUS_SENDING = 2;
    private static int STATUS_RECEIVED = 6;

    public abstract void handle(Message msg);

}
