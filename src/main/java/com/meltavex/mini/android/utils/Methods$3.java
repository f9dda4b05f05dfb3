/*
 * Runnable that returns the user to NewDesktopActivity with the "is_session_key_failure" extra
 * set, clearing activities above it. It finishes the current activity unless that activity is
 * already a NewDesktopActivity, then sets Methods.kickOutPending to true once the launch has been
 * requested.
 */
package com.meltavex.mini.android.utils;

import android.app.Activity;
import android.content.Intent;

import com.meltavex.mini.android.desktop.NewDesktopActivity;

final class Methods$3 implements Runnable {
    private Activity act;

    Methods$3(Activity activity) {
        this.act = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(this.act, NewDesktopActivity.class);
        intent.putExtra("is_session_key_failure", true);
        // FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.act.startActivity(intent);
        if (!(this.act instanceof NewDesktopActivity)) {
            this.act.finish();
        }
        Methods.kickOutPending.set(true);
    }
}
