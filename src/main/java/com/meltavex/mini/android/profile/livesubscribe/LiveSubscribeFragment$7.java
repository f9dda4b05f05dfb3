/*
 * Photo-pick callback for the cover image. It takes the first picked photo, builds a file URI from
 * its path, and opens the crop screen with request code 100. The fragment's onActivityResult
 * matches that code as REQUEST_CODE.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.net.Uri;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.PhotoManager$PickListener;
import com.meltavex.mini.android.ui.effect.CropImageActivity;

import java.util.ArrayList;

class LiveSubscribeFragment$7 implements PhotoManager$PickListener {
    private LiveSubscribeFragment fragment;

    LiveSubscribeFragment$7(LiveSubscribeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onPicked(ArrayList<PhotoInfoModel> photoList) {
        // A null or empty pick does nothing, like a cancel.
        if (photoList != null && !photoList.isEmpty()) {
            Uri uri = Uri.parse("file://" + photoList.get(0).filePath);
            CropImageActivity.startCropWithMinHeight(this.fragment.activity, uri, false, false, 100, this.fragment.screenWidth);
        }
    }
}
