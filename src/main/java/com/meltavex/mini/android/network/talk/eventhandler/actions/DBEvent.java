/*
 * Runs database requests on the event thread: sendDbRequest queues the request, and processMessage
 * executes it, in a transaction if the request asks for one, then calls its finish callback on the
 * same thread.
 */
package com.meltavex.mini.android.network.talk.eventhandler.actions;

import android.os.Message;

import com.meltavex.mini.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mini.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mini.android.network.talk.eventhandler.DBRequest;
import com.meltavex.mini.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mini.android.network.talk.eventhandler.EventType;

public class DBEvent extends AbstractEvent {

    public static void sendDbRequest(DBRequest<?, ?> request) {
        Message msg = EventHandlerThread.getMessage(EventType.DB);
        msg.obj = request;
        msg.sendToTarget();
    }

    @Override
    public final void processMessage(Message msg) {

        final DBRequest<Object, Object> request = (DBRequest<Object, Object>) msg.obj;
        final Object arg = request.getArg();
        final Object result;
        // The transaction ends in finally, so if dbOperation throws, the transaction ends without
        // being marked successful and onDbOperationFinish is skipped.
        if (request.needTransaction()) {
            ActiveAndroid.beginTransaction();
            try {
                result = request.dbOperation(arg);
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }

        } else {
            result = request.dbOperation(arg);
        }

        // Called after any transaction has ended; DBInUiRequest moves this call to the main
        // thread.
        request.onDbOperationFinish(arg, result);
    }

}
