/*
 * Photo-pick listener that moves the picked list onto the activity's UI thread, where
 * LivePreRoomActivity$12$1 starts the crop.
 */
package com.meltavex.mini.android.live.preview;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.photo.PhotoManager$BasePickListener;

import java.util.ArrayList;

class LivePreRoomActivity$12 extends PhotoManager$BasePickListener {
    /**
     * Package-visible and final so the posted runnable can reach the activity through this
     * listener.
     */
    final LivePreRoomActivity activity;

    LivePreRoomActivity$12(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPicked(ArrayList<PhotoInfoModel> arrayList) {
        this.activity.runOnUiThread(new LivePreRoomActivity$12$1(this, arrayList));
    }
}
