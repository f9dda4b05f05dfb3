/*
 * Runnable that starts cropping the first photo in a list, with a minimum height of 100 and the
 * activity's cropRequestCode. It holds the activity directly instead of going through a listener.
 */
package com.meltavex.mini.android.live.preview;

import android.net.Uri;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.ui.effect.CropImageActivity;

import java.util.ArrayList;

class LivePreRoomActivity$13 implements Runnable {
    private ArrayList photos;
    private LivePreRoomActivity activity;

    LivePreRoomActivity$13(LivePreRoomActivity activity, ArrayList photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void run() {
        if (this.photos != null && !this.photos.isEmpty()) {
            Uri parse = Uri.parse("file://" + ((PhotoInfoModel) this.photos.get(0)).filePath);
            LivePreRoomActivity livePreRoomActivity = this.activity;
            CropImageActivity.startCropWithMinHeight(livePreRoomActivity, parse, false, false, 100, this.activity.cropRequestCode);
        }
    }
}
