/*
 * Send-text listener for the mini publisher. It records a reply statistic for the album, then
 * submits the comment through the activity.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class PhotosNew$28
implements MiniPublisherMode.onSendTextListener {
    private PhotosNew photos;

    PhotosNew$28(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public final void onSendText(MiniPublisherMode miniPublisherMode) {
        StatisticsLog statisticsLog = StatisticsLog.REPLY;
        String string2 = String.valueOf(this.photos.dataHolder.albumId);
        String string3 = String.valueOf(this.photos.dataHolder.ownerId);
        // The statistic uses source "260", extra "0" and the album id as target. It is committed
        // before submitComment runs.
        statisticsLog.log().setType(1).setCount(1).setSource("260").setTargetId(string2).setExtra("0").setOwnerId(string3).commit();
        this.photos.submitComment();
    }
}
