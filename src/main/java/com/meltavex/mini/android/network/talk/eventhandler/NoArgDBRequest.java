/*
 * Adapter for database work that takes no argument and returns nothing: the argument is null, the
 * result is always null and the finish callback does nothing.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import com.meltavex.mini.android.network.talk.db.orm.Model;

public abstract class NoArgDBRequest extends DBRequest<Model, Object> {

    public NoArgDBRequest() {
        super(null);
    }

    @Override
    public final Model dbOperation(Object arg) {
        dbOperation();
        return null;
    }

    @Override
    public final void onDbOperationFinish(Object arg, Model result) {
    }

    public abstract void dbOperation();

}
