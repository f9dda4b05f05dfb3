/*
 * Cool-emotion callback that logs and sends in the same way as the text-send listener. It commits
 * a REPLY record with type 1, subtype 1, source "280", the photo id at the stored position as
 * target and ownerId as owner. It then calls sendComment with the same MiniPublisherMode and
 * position.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;

class RenrenPhotoActivity$34 implements MiniPublisherMode.onSendCoolEmotionListener {
    private RenrenPhotoActivity activity;
    private int position;

    RenrenPhotoActivity$34(RenrenPhotoActivity renrenPhotoActivity, int position) {
        this.activity = renrenPhotoActivity;
        this.position = position;
    }

    @Override
    public final void onSendCoolEmotion(MiniPublisherMode miniPublisherMode) {
        StatisticsLog.REPLY.log().setType(1).setSubType(1).setSource("280").setTarget(String.valueOf(this.activity.dataHolder.photoIds.get(this.position))).setExtra("0").setOwner(String.valueOf(this.activity.dataHolder.ownerId)).commit();
        this.activity.sendComment(miniPublisherMode, this.position);
    }
}
