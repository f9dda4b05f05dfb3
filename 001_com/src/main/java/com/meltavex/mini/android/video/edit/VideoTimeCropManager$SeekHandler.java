package com.meltavex.mini.android.video.edit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;

/**
 * Runs on the main looper. It applies the crop range from each message to the player. Every
 * message is logged, whether or not its range is applied.
 */
public class VideoTimeCropManager$SeekHandler extends Handler {
    private ShortVideoPlayManager playManager;

    public VideoTimeCropManager$SeekHandler(Looper looper, ShortVideoPlayManager shortVideoPlayManager) {
        super(looper);
        this.playManager = shortVideoPlayManager;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        OpLog.create("Ca").setSubType("Ii").submit();
        Bundle data = message.getData();
        long startTime = data.getLong("startTime", 0);
        // A missing endTime defaults to -1 and fails endTime >= startTime (start defaults to 0),
        // so messages without a range are ignored. An endTime of 0 is also rejected.
        long endTime = data.getLong("endTime", -1);
        if (endTime != 0 && endTime >= startTime && this.playManager != null) {
            this.playManager.setPlayRange(startTime, endTime);
        }
    }
}
