/*
 * Database request without an argument or result: it passes null as arg, runs the no-arg
 * dbOperation, returns null and does nothing when finished.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import com.meltavex.mobile.android.network.talk.db.orm.Model;

public abstract class NoArgDBRequest extends DBRequest {
    public NoArgDBRequest() {
        super(null);
    }

    private Model dbOperationNoArg() {
        dbOperation();
        return null;
    }

    private static void onDbOperationFinishNoArg() {}

    public abstract void dbOperation();

    @Override
    public Object dbOperation(Object arg) {
        dbOperation();
        return null;
    }

    @Override
    public void onDbOperationFinish(Object arg, Object result) {

    }
}
