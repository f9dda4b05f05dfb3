/*
 * Runs on the UI thread and shows the live room decoration. It acts only when activityInfo exists
 * and has a non-empty imageUrl or linkUrl; if both are empty, nothing happens.
 */
package com.meltavex.mini.android.live.recorder;

import android.text.TextUtils;

class LiveRecorderActivity$14$1 implements Runnable {
    private LiveRecorderActivity$14 response;

    LiveRecorderActivity$14$1(LiveRecorderActivity$14 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.activity.activityInfo != null && (!TextUtils.isEmpty(this.response.activity.activityInfo.imageUrl) || !TextUtils.isEmpty(this.response.activity.activityInfo.linkUrl))) {
            if (this.response.activity.liveRoomActivityManager != null) {
                this.response.activity.liveRoomActivityManager.showActivity(this.response.activity.activityInfo);
                // collectViews runs after showActivity and receives visibilityTargets, the same
                // list that the barrage notice listeners add views to and remove views from.
                this.response.activity.liveRoomActivityManager.collectViews(this.response.activity.visibilityTargets);
            }
        }
    }
}
