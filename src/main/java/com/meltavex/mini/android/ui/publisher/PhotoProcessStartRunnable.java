/*
 * Runs on the UI thread after photo processing. It cancels the callback's progress dialog, then
 * starts the effect editor from the fragment's activity with request code 3001.
 */
package com.meltavex.mini.android.ui.publisher;

import android.content.Intent;

class PhotoProcessStartRunnable implements Runnable {
    private Intent intent;
    private PhotoProcessCallback callback;
    PhotoProcessStartRunnable(PhotoProcessCallback callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public void run() {
        callback.progressDialog.cancel();
        callback.fragment.mActivity.startActivityForResult(intent, 3001);
    }
}
