/*
 * Runs on the UI thread after a photo pick. It opens the crop screen for the first picked photo,
 * with a minimum height of 100, using the activity's cropRequestCode.
 */
package com.meltavex.mini.android.live.preview;

import android.net.Uri;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.ui.effect.CropImageActivity;

import java.util.ArrayList;

class LivePreRoomActivity$12$1 implements Runnable {
    private ArrayList photos;
    private LivePreRoomActivity$12 listener;

    LivePreRoomActivity$12$1(LivePreRoomActivity$12 listener, ArrayList photos) {
        this.listener = listener;
        this.photos = photos;
    }

    @Override
    public void run() {
        // A null or empty list starts nothing. Any photos after the first are ignored.
        if (this.photos != null && !this.photos.isEmpty()) {
            CropImageActivity.startCropWithMinHeight(this.listener.activity, Uri.parse("file://" + ((PhotoInfoModel) this.photos.get(0)).filePath), false, false, 100, this.listener.activity.cropRequestCode);
        }
    }
}
