/*
 * Runs on the UI thread when photo processing is cancelled, and only cancels the callback's
 * progress dialog.
 */
package com.meltavex.mini.android.ui.publisher;

class PhotoProcessCancelRunnable implements Runnable {
    private PhotoProcessCallback callback;
    PhotoProcessCancelRunnable(PhotoProcessCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.progressDialog.cancel();
    }
}
