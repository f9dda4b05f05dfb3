/*
 * Click listener for the upload-error dialog's exit button; it sends the user to the desktop
 * through the enclosing fragment's openDesktop.
 */
package com.meltavex.mini.android.video.uploader;

import android.view.View;

class VideoUploadSuccessFragment$4$1 implements View.OnClickListener {
    private VideoUploadSuccessFragment$4 parent;

    VideoUploadSuccessFragment$4$1(VideoUploadSuccessFragment$4 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        this.parent.fragment.openDesktop();
    }
}
