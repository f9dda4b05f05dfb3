/*
 * Runnable queued after every create-album reply that dismisses the fragment's progress dialog on
 * the UI thread, skipping a null dialog and ignoring any exception dismiss throws.
 */
package com.meltavex.mini.android.publisher;

class AlbumCreateFragment$7$1$2 implements Runnable {
    private AlbumCreateFragment$7$1 callback;

    AlbumCreateFragment$7$1$2(AlbumCreateFragment$7$1 callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.listener.fragment.progressDialog != null) {
            try {
                this.callback.listener.fragment.progressDialog.dismiss();
            } catch (Exception e) {
            }
        }
    }
}
