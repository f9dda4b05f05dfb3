/*
 * Base for a unit of database work: the argument is fixed at construction, dbOperation produces
 * the result and onDbOperationFinish receives both.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

public abstract class DBRequest<MODEL, ARG> {

    public abstract MODEL dbOperation(ARG arg);

    public abstract void onDbOperationFinish(ARG arg, MODEL result);

    /**
     * Override to return true to run dbOperation inside a transaction.
     */
    public boolean needTransaction() {
        return false;
    }

    final ARG kArg;

    public DBRequest(ARG arg) {
        kArg = arg;
    }

    public ARG getArg() {
        return kArg;
    }

}
