/*
 * Runnable that shows the wait dialog as a progress indicator with the "发布中" prefix and the given
 * percentage. showProgress wraps it in runOnUiThread so the dialog is only touched on the UI
 * thread.
 */
package com.meltavex.mini.android.video.uploader;

class VideoUploadSuccessFragment$2 implements Runnable {
    private VideoUploadSuccessFragment fragment;
    private int progress;

    VideoUploadSuccessFragment$2(VideoUploadSuccessFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (this.fragment.waitDialog != null) {
            // The dialog is shown only when hidden, so a stream of progress updates keeps reusing
            // the one open dialog.
            if (!this.fragment.waitDialog.isShowing()) {
                this.fragment.waitDialog.show();
            }
            this.fragment.waitDialog.setMergeInfoPrefix("发布中");
            this.fragment.waitDialog.setProgress(this.progress);
        }
    }
}
