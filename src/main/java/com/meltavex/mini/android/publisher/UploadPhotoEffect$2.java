/*
 * Runnable that shows the simple status publisher with the activity's text at run time, then
 * finishes the activity.
 */
package com.meltavex.mini.android.publisher;

class UploadPhotoEffect$2 implements Runnable {
    private UploadPhotoEffect activity;

    UploadPhotoEffect$2(UploadPhotoEffect uploadPhotoEffect) {
        this.activity = uploadPhotoEffect;
    }

    @Override
    public void run() {
        InputPublisherActivity.showStatusPublisherSimple(this.activity, this.activity.text);
        this.activity.finish();
    }
}
