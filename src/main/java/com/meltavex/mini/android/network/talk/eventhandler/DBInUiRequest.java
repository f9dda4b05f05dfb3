/*
 * A database request whose finish callback is moved from the event thread to the main thread, so
 * subclasses can use the result with UI state.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import android.os.Handler;
import android.os.Looper;

public abstract class DBInUiRequest<MODEL, ARG> extends DBRequest<MODEL, ARG> {

    /**
     * Bound to the main looper and shared by all instances.
     */
    static final Handler UI_Handler = new Handler(Looper.getMainLooper());

    public DBInUiRequest(ARG arg) {
        super(arg);
    }

    public abstract void onDbOperationFinishInUI(ARG arg, MODEL model);

    /**
     * Final so the hop to the main thread can't be skipped; a throw in the UI callback is printed
     * and swallowed there instead of reaching the main looper.
     */
    @Override
    public final void onDbOperationFinish(final ARG arg, final MODEL model) {
        final DBInUiRequest<MODEL, ARG> request = this;
        UI_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    request.onDbOperationFinishInUI(arg, model);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
