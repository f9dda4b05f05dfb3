/*
 * Handles the confirm button. The shared confirmClicked flag blocks repeated taps. After that
 * check, the code sends either the picked photos or the single selected video through the
 * activity's static send methods. In photo mode it logs the selection count first. For sourceType
 * 10015 it also logs when restoring the default account fails. In video mode the outcome depends
 * on videoSendType: type 1 applies a size cap, type 2 always sends, and any other type returns
 * without sending.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;

class VideoGalleryActivity$10 implements View.OnClickListener {
    private VideoGalleryActivity activity;

    VideoGalleryActivity$10(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // The flag is set before sending and cleared only by the size rejection below or by
        // VideoGalleryActivity$5, so a second tap in between just shows a toast.
        if (this.activity.confirmClicked.get()) {
            Methods.showToast("已经点击确定了，就不要再点了嘛", false);
            return;
        }
        int count;
        if (!this.activity.isVideoSelected) {
            if (this.activity.selectedItems != null && this.activity.selectedItems.size() > 0) {
                count = this.activity.selectedItems.size();
                OpLog.forKey("Ca").withTarget("Cb").withValue(String.valueOf(count)).submit();
            }
            this.activity.confirmClicked.set(true);
            if (this.activity.sourceType == 10015) {
                if (!Methods.restoreDefaultAccount(this.activity.mContext)) {
                    OpLog.forKey("Zj").withTarget("Ba").submit();
                }
            }
            VideoGalleryActivity.sendPhotos(this.activity);
            return;
        }
        this.activity.confirmClicked.set(true);
        // Only the first selected video is measured, so video mode expects selectedVideos to hold
        // at least one entry.
        float size = this.activity.selectedVideos.get(0).getSize();
        switch (this.activity.videoSendType) {
            case 1:
                // Videos above 15 MB are rejected with a dialog
                if (size > 1.572864E7f) {
                    new RenrenConceptDialog$Builder(this.activity).setMessage(this.activity.getResources().getString(2131757375)).setNegativeButton(2131757373, null).create().show();
                    // Clearing the flag after the dialog lets the user choose a smaller video and
                    // press confirm again.
                    this.activity.confirmClicked.set(false);
                    return;
                } else {
                    VideoGalleryActivity.sendVideo(this.activity);
                    return;
                }
            case 2:
                VideoGalleryActivity.sendVideo(this.activity);
                return;
            default:
                return;
        }
    }
}
