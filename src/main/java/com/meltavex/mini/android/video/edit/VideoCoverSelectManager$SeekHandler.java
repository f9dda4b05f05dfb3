/*
 * Turns seek messages from the cover frame strip into time ranges on the merge play manager,
 * running them on whichever Looper it is built with.
 */
package com.meltavex.mini.android.video.edit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManagerForMerge;

/**
 * seek 时间
 */
public class VideoCoverSelectManager$SeekHandler extends Handler {

    private ShortVideoPlayManagerForMerge playManager;

    public VideoCoverSelectManager$SeekHandler(Looper looper,
                                               ShortVideoPlayManagerForMerge playManager) {
        super(looper);
        this.playManager = playManager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();

        // Missing keys default to a start of 0 and an end of -1, so a message without endTime
        // fails the end-before-start check and is dropped.
        long seekToTime = data.getLong("startTime", 0);
        long endTime = data.getLong("endTime", -1);
        boolean isNeedPause = data.getBoolean("isNeedPause", false);
        // An end of 0 is ignored; an end before the start, such as start 1500 with end 1000, also
        // returns without seeking.
        if (endTime == 0) {

            return;
        } else if (endTime < seekToTime) {
            return;
        }

        if (playManager != null) {
            playManager.setTimeRange(seekToTime, endTime, isNeedPause);
        }
    }

}
