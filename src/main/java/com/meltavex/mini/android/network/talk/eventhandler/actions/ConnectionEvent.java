/*
 * Turns connection status codes into app broadcasts: callers post a status through
 * sendConnectionStatus, and the event thread sends an Intent whose action names that status.
 */
package com.meltavex.mini.android.network.talk.eventhandler.actions;

import android.content.Intent;
import android.os.Message;

import com.meltavex.mini.android.network.talk.TalkManager;
import com.meltavex.mini.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mini.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mini.android.network.talk.eventhandler.EventType;

public class ConnectionEvent extends AbstractEvent {

    private static String connectionInProgressAction = "connection_in_progress";

    private static String connectionSuccessAction = "connection_success";

    private static String connectionFailureAction = "connection_failure";

    /**
     * Connection Status values :
     * 
     * 1: in progress 4:connection success; 3:connection failure
     */
    public static void sendConnectionStatus(int status) {
        // Posted without delay; the message's target is the event handler.
        Message msg = EventHandlerThread.getMessage(EventType.CONNECTION);
        msg.arg1 = status;
        msg.sendToTarget();
    }

    @Override
    public final void processMessage(Message msg) {

        String action;
        // Only 1, 3 and 4 map to an action; any other status is dropped without a broadcast.
        switch (msg.arg1) {
            case 3:
                action = connectionFailureAction;
                break;

            case 4:
                action = connectionSuccessAction;
                break;

            case 1:
                action = connectionInProgressAction;
                break;

            default:
                return;
        }

        // The intent carries only the action, no extras, and goes out through the context held by
        // TalkManager.
        Intent intent = new Intent();
        intent.setAction(action);
        TalkManager.INSTANCE.getContext().sendBroadcast(intent);
    }
}
