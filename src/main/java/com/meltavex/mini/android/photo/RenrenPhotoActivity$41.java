/*
 * Handler that drives the download progress UI from message.what and keeps isDownloading in step.
 * Code 0 begins a download, 1 reports progress in arg1, 2 marks success, 3 marks a failed image
 * download and 4 a failed link fetch. Unknown codes are ignored. Codes 2, 3 and 4 each clear
 * isDownloading; only code 0 sets it and resets cancelled.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class RenrenPhotoActivity$41 extends Handler {
    final RenrenPhotoActivity activity;

    RenrenPhotoActivity$41(RenrenPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                this.activity.isDownloading = true;
                this.activity.cancelled = false;
                this.activity.hintBar.setVisibility(View.VISIBLE);
                // With a max of 100, arg1 in code 1 acts as a percentage; for example, arg1 40
                // fills the bar to 40 of 100.
                this.activity.loadingBar.setMax(100);
                this.activity.loadingBar.setProgress(0);
                return;
            case 1:
                this.activity.loadingBar.setProgress(message.arg1);
                return;
            case 2:
                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.photo_downloaded_message) + RenrenPhotoUtil.photoDir, true);
                this.activity.isDownloading = false;
                this.activity.loadingBar.setProgress(100);
                // The bar is hidden 100 ms later, so the full bar shows briefly before it
                // disappears.
                this.activity.hintBar.postDelayed(new RenrenPhotoActivity$41$1(this), 100);
                return;
            case 3:
                this.activity.isDownloading = false;
                this.activity.hintBar.setVisibility(View.GONE);
                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.photo_download_image_failed), false);
                return;
            case 4:
                // Code 4 leaves hintBar as it is, unlike code 3, which hides it.
                this.activity.isDownloading = false;
                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.photo_get_photo_link_failed), true);
                return;
            default:
                return;
        }
    }
}
