/*
 * Download callback created by downloadStamp, holding the stamp and the click listener for the
 * whole transfer. The start, complete and percent callbacks are empty; only the failure and
 * progress callbacks act.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.dao.StampDAO;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

final class StampUtils$15
implements OnBackgroundDownloadListener {
    final Stamp stamp;
    final OnClickStampListener listener;

    StampUtils$15(Stamp stamp, OnClickStampListener onClickStampListener) {
        this.stamp = stamp;
        this.listener = onClickStampListener;
    }

    @Override
    public final void onBackgroundStart() {
    }

    @Override
    public final void onDownloadComplete(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
    }

    @Override
    public final void onDownloadFailed(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
        // The stamp gets status 3, which handleStampClick routes to onStampRemoved, plus the save
        // path and the current time as its start time.
        this.stamp.status = 3;
        this.stamp.localPath = downloadBackgroundBaseInfo.savePath;
        this.stamp.startTime = System.currentTimeMillis();
        // The row is stored only for a signed-in user (positive user id). Either way the listener
        // is notified through the application handler, not on the calling thread.
        if (Variables.user_id > 0L) {
            new StampDAO().insertStamp(RenrenApplication.getContext(), this.stamp);
        }
        RenrenApplication.getApplicationHandler().post(new StampUtils$15$1(this));
    }

    @Override
    public final void onDownloadProgress(DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
        Methods.showToast("\u4e0b\u8f7d\u5931\u8d25", false);
    }

    @Override
    public final void onDownloadPercent(int percent) {
    }

}
