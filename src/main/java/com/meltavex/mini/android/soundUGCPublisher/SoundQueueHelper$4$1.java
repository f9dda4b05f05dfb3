/*
 * Handles the share button of the share dialog by calling one SoundQueueHelper share method,
 * chosen from the shareToWx, shareToWeibo and shareToQq flags of the dialog task's data.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import com.meltavex.mini.android.queue.ThirdSharePhotoDialog$ShareClickListener;

class SoundQueueHelper$4$1 implements ThirdSharePhotoDialog$ShareClickListener {
    private SoundQueueHelper$4 parentTask;
    
    SoundQueueHelper$4$1(SoundQueueHelper$4 task){
        parentTask = task;
    }

    @Override
    public final void onShareClicked() {
        // Combinations are tested from the widest down, and each match returns early, so the
        // widest match wins. For example, shareToWx and shareToQq true with shareToWeibo false
        // fails the first two tests and shares with "wx_qq". With no flag set, nothing is shared.
        if (parentTask.data.shareToWx && parentTask.data.shareToWeibo
                && parentTask.data.shareToQq) {
            SoundQueueHelper.shareToPlatform(parentTask.data, "wx_wb_qq");
            return;
        }
        if (parentTask.data.shareToWx && parentTask.data.shareToWeibo) {
            SoundQueueHelper.shareToWxWb(parentTask.data);
            return;
        }
        if (parentTask.data.shareToWx && parentTask.data.shareToQq) {
            SoundQueueHelper.shareToPlatform(parentTask.data, "wx_qq");
            return;
        }
        if (parentTask.data.shareToWeibo&& parentTask.data.shareToQq) {
            SoundQueueHelper.shareToPlatform(parentTask.data, "qq_wb");
            return;
        }
        if (parentTask.data.shareToWeibo) {
            SoundQueueHelper.shareToWbWeb(parentTask.data);

            return;
        }
        if (parentTask.data.shareToWx) {
            SoundQueueHelper.shareToPyq(parentTask.data);
            return;
        }
        if (parentTask.data.shareToQq) {
            SoundQueueHelper.shareToPlatform(parentTask.data, "qq");
            return;
        }
    }
}
