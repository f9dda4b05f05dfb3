/*
 * No-argument variant of DBInUiRequest: the subclass does its work in dbOperation() and may
 * override the empty onDbOperationFinishInUI(), which runs on the main thread.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

public abstract class SampleDBUIRequest extends
        DBInUiRequest<Object, Object> {

    public SampleDBUIRequest() {
        super(null);
    }

    @Override
    public Object dbOperation(Object arg) {
        dbOperation();
        return null;
    }

    @Override
    public void onDbOperationFinishInUI(Object arg, Object result) {
        onDbOperationFinishInUI();
    }

    public abstract void dbOperation();

    public void onDbOperationFinishInUI() {
    }

}
