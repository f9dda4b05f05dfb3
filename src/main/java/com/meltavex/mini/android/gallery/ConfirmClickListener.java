/*
 * Handles the confirm press. A shared confirmed flag blocks repeat presses. Outside video mode,
 * the selected photos are submitted. In video mode, the first selected video is sent, after a size
 * check that depends on selectVideoFrom.
 */
package com.meltavex.mini.android.gallery;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;

// 确定
class ConfirmClickListener implements View.OnClickListener {

    private GalleryActivity activity;

    ConfirmClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The confirmed flag is shared with ResetConfirmClickListener, which clears it again.
        if (activity.confirmed.get()) {
            Methods.showToast("已经点击确定了，就不要再点了嘛", false);
            return;
        }

        if (!activity.videoMode) { // 如果不是视频模式
            if (activity.photoInfoList != null
                    && activity.photoInfoList.size() > 0) {
                // The selected photo count is logged only when at least one photo is selected.
                OpLog.forKey("Ca")
                        .withSubKey("Cb")
                        .withValue(String.valueOf(activity.photoInfoList.size()))
                        .submit();

            }
            
            // The flag is set before submitting, so a second tap while submitting gets the toast
            // instead.
            activity.confirmed.set(true);

            if (activity.sourceType == 10015
                    && !Methods.restoreDefaultAccount(activity.mContext)) {
                OpLog.forKey("Zj").withSubKey("Ba").submit();
            }
            activity.submitSelection();
        } else { // 如果是视频模式
            activity.confirmed.set(true);
            // Only the first selected video is checked and sent.
            float videoSize = activity.selectedVideos.get(0).getSize();
            switch (activity.selectVideoFrom) {
            case 1:
                // 15M
                if (videoSize > (1024 * 1024 * 15f)) {
                    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
                    builder.setMessage(activity.getResources().getString(
                            R.string.gallery_video_size_greate_15_tip));
                    builder.setNegativeButton(R.string.vcard_market_ok,
                            null);
                    RenrenConceptDialog dialog = builder.create();
                    dialog.show();
                    return;
                }
                activity.sendVideo();
                break;
            // Source 2 sends with no size limit; any other selectVideoFrom value takes neither
            // case and sends nothing.
            case 2:
                activity.sendVideo();
                break;
            }
        }
    }

}
