/*
 * Runnable that applies a successful upload to the fragment on the UI thread. It copies the item's
 * object key, title and thumbnail URL into the fields that share() reads, builds the share link,
 * closes the wait dialog and reveals the success layout.
 */
package com.meltavex.mini.android.video.uploader;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.utils.ConstantUrls;

class VideoUploadSuccessFragment$3 implements Runnable {
    private VideoUploadSuccessFragment fragment;
    private VideoUploadItem item;

    VideoUploadSuccessFragment$3(VideoUploadSuccessFragment fragment, VideoUploadItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void run() {
        this.fragment.ugcId = this.item.objectKey;
        this.fragment.title = this.item.title;
        this.fragment.coverUrl = this.item.thumbUrl;
        // Query parameters are appended straight onto the constant with no separator added here,
        // giving base + "ugcId=<key>&userId=<id>", the same form updateShareUrl builds.
        this.fragment.shareUrl = new StringBuilder(ConstantUrls.shortVideoShareUrl).append("ugcId=").append(this.fragment.ugcId).append("&").append("userId=").append(Variables.user_id).toString();
        // waitDialog is created in onCreateView, so this runs without a null check.
        this.fragment.waitDialog.dismiss();
        this.fragment.successLayout.setVisibility(View.VISIBLE);
        Methods.showToast("上传成功！", true);
        System.gc();
    }
}
