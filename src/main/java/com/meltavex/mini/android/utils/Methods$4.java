/*
 * Shows text in one toast shared through Variables.toastInstance, created on first use from the
 * application context. Each call therefore changes the text and duration of that same toast
 * instead of queueing a second one. A null text cancels the shared toast. Nothing happens if no
 * toast exists yet and the application context is null.
 */
package com.meltavex.mini.android.utils;

import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;

final class Methods$4 implements Runnable {
    private boolean isLong;
    private CharSequence text;

    Methods$4(CharSequence text, boolean isLong) {
        this.text = text;
        this.isLong = isLong;
    }

    @Override
    public final void run() {
        if (Variables.toastInstance == null && RenrenApplication.getContext() != null) {
            Variables.toastInstance = Toast.makeText(RenrenApplication.getContext().getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        if (Variables.toastInstance != null) {
            if (this.text == null) {
                Variables.toastInstance.cancel();
                return;
            }
            Variables.toastInstance.setText(this.text);
            // 1 and 0 are the values of Toast.LENGTH_LONG and Toast.LENGTH_SHORT.
            Variables.toastInstance.setDuration(this.isLong ? 1 : 0);
            Variables.toastInstance.show();
        }
    }
}
