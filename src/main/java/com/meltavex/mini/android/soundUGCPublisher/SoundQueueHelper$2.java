/*
 * Shows the given text as a long Toast. onResult and parseResult post it to the main looper with
 * the server's JSON error text when showErrorToast is set.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;
import android.widget.Toast;

class SoundQueueHelper$2 implements Runnable {
    private SoundQueueHelper helper;
    private Context context;
    private String toastMessage;

    SoundQueueHelper$2(SoundQueueHelper helper, Context context, String message) {
        this.context = context;
        this.toastMessage = message;
    }

    @Override
    public void run() {
        Toast.makeText(context, toastMessage,
                Toast.LENGTH_LONG).show();
    }
}
