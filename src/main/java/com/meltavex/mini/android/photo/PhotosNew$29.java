/*
 * Listener for a cool emotion sent from the mini publisher. It logs the same reply statistic as
 * PhotosNew$28, with source "260" and the album as target, then submits the comment.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class PhotosNew$29
implements MiniPublisherMode.onSendCoolEmotionListener {
    private PhotosNew photos;

    PhotosNew$29(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public final void onSendCoolEmotion(MiniPublisherMode miniPublisherMode) {
        StatisticsLog statisticsLog = StatisticsLog.REPLY;
        String string2 = String.valueOf(this.photos.dataHolder.albumId);
        String string3 = String.valueOf(this.photos.dataHolder.ownerId);
        statisticsLog.log().setType(1).setCount(1).setSource("260").setTargetId(string2).setExtra("0").setOwnerId(string3).commit();
        // The emotion path and the text path both end in submitComment.
        this.photos.submitComment();
    }
}
