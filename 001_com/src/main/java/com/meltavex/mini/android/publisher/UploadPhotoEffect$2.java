package com.meltavex.mini.android.publisher;

class UploadPhotoEffect$2 implements Runnable {
    private UploadPhotoEffect activity;

    UploadPhotoEffect$2(UploadPhotoEffect uploadPhotoEffect) {
        this.activity = uploadPhotoEffect;
    }

    @Override
    public void run() {
        InputPublisherActivity.start(this.activity, 0, 0, this.activity.text, null, null, null, null, null, null, null, null, 0, "10704");
        this.activity.close(false);
    }
}
