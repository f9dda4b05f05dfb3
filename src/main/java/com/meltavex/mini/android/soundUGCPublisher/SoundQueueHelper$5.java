/*
 * Opens NewDesktopActivity with is_session_key_failure set to true. onResult and hasError post it
 * to the main looper when the server returns error_code 102.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

class SoundQueueHelper$5 implements Runnable {
    private SoundQueueHelper helper;
    private Context context;

    SoundQueueHelper$5(SoundQueueHelper helper, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context,
                NewDesktopActivity.class);
        intent.putExtra("is_session_key_failure", true);
        // NEW_TASK is needed because the context here is the application context, not an activity.
        // CLEAR_TOP drops any activities above an existing NewDesktopActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
