/*
 * Runs database requests on the shared event thread: every post variant queues a DB event whose
 * obj is the request, and handle runs dbOperation with the request's arg, inside a transaction
 * when needTransaction says so, then passes arg and result to onDbOperationFinish on the same
 * thread.
 */
package com.meltavex.mobile.android.network.talk.eventhandler.actions;

import android.os.Message;

import com.meltavex.mobile.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mobile.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.DBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;

public class DBEvent extends AbstractEvent {

    public static void post(DBRequest request) {
        Message msg = EventHandlerThread.getMessage(EventType.DB);
        msg.obj = request;
        // Requests run one at a time on the event thread, so a long operation delays every later
        // event of any type.
        msg.sendToTarget();
    }

    /**
     * Runs the task on the database event thread, in posting order with the other requests.
     */
    public static void post(final Runnable task) {
        post(new SampleDBUIRequest() {
            @Override
            public void dbOperation() {
                task.run();
            }
        });
    }

    /**
     * Same as post; callers use these names too.
     */
    public static void sendDbRequest(DBRequest request) {
        post(request);
    }

    public static void sendEvent(DBRequest request) {
        post(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handle(Message event) {
        DBRequest request = (DBRequest) event.obj;
        Object arg = request.getArg();
        Object result;

        if (request.needTransaction()) {
            ActiveAndroid.beginTransaction();
            // If dbOperation throws, the transaction is not marked successful, endTransaction
            // still runs, and onDbOperationFinish is skipped as the throwable goes to
            // EventHandler.
            try {
                result = request.dbOperation(arg);
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        } else {
            result = request.dbOperation(arg);
        }

        request.onDbOperationFinish(arg, result);
    }
}
