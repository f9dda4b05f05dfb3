/*
 * Gives database requests a main-thread finish callback: onDbOperationFinish only posts
 * onDbOperationFinishInUI with the same arg and result to the main looper.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;

public abstract class DBInUiRequest<MODEL, ARG> extends DBRequest<MODEL, ARG> {

    static final Handler UI_Handler = new Handler(Looper.getMainLooper());

    public DBInUiRequest(ARG arg) {
        super(arg);
    }

    @Override
    public final void onDbOperationFinish(final ARG arg, final MODEL model) {
        UI_Handler.post(new Runnable() {
            @Override
            public void run() {
                // A throwable from the UI callback is printed and swallowed instead of reaching
                // the main looper.
                try {
                    onDbOperationFinishInUI(arg, model);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public abstract void onDbOperationFinishInUI(final ARG arg, final MODEL model);

}
