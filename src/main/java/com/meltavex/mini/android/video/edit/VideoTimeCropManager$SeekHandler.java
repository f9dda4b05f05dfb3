/*
 * Applies a trim range sent from the crop UI to the player. Each message logs an event, then reads
 * startTime and endTime from its bundle. If the two values form a valid range, the handler sets
 * that range on the play manager.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.video.edit.helper.Mp4ThumbnailHelper;
import com.meltavex.mini.android.video.edit.view.CropControlView;
import com.meltavex.mini.android.video.edit.view.IShortVideoPlayerProgress;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import java.io.File;
import java.util.ArrayList;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;

public class VideoTimeCropManager$SeekHandler extends Handler {

        private ShortVideoPlayManager playManager;

        public VideoTimeCropManager$SeekHandler(Looper looper, ShortVideoPlayManager playManager) {
            super(looper);
            this.playManager = playManager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpLog.forKey("Ca").setAction("Ii").submit();


            Bundle data = msg.getData();
            long startTime = data.getLong("startTime", 0);
            // A missing endTime reads as -1, so with startTime 0 it fails the end-before-start
            // check below and nothing is set.
            long endTime = data.getLong("endTime", -1);

            // An endTime of 0 is skipped and a range whose end is before its start is ignored,
            // while a start of 1000 and an end of 3000 is passed on to the player.
            if (endTime != 0) {

                if (endTime < startTime) {
                    return;
                }
                if (playManager != null) {
                    playManager.setTimeRange(startTime, endTime);
                }

            }
        }
}
