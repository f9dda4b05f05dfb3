/*
 * Turns connection status codes into broadcast intents: sendStatus queues a CONNECTION event with
 * the status in arg1, and handle, on the event thread, maps it to an action and broadcasts it
 * through the context TalkManager provides.
 */
package com.meltavex.mobile.android.network.talk.eventhandler.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;

public class ConnectionEvent extends AbstractEvent {

    private static String CONNECTION_IN_PROGRESS = "connection_in_progress";
    private static String CONNECTION_FAILURE = "connection_failure";
    private static String CONNECTION_SUCCESS = "connection_success";

    public static void sendStatus(int status) {
        Message message = EventHandlerThread.getMessage(EventType.CONNECTION);
        message.arg1 = status;
        // Sent with no delay; the broadcast happens later on the event thread, not on the
        // caller's.
        message.sendToTarget();
    }

    @Override
    public final void handle(Message msg) {
        Intent intent = new Intent();

        switch (msg.arg1) {
            case 1: // in progress
                intent.setAction(CONNECTION_IN_PROGRESS);
                break;
            case 3: // failed
                intent.setAction(CONNECTION_FAILURE);
                break;
            case 4: // success
                intent.setAction(CONNECTION_SUCCESS);
                break;
            // Any other status, such as 2 or 5, is ignored and nothing is broadcast.
            default:
                return;
        }

        Context context = TalkManager.INSTANCE.getContext();
        context.sendBroadcast(intent);
    }

}
