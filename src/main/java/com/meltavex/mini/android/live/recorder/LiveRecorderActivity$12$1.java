/*
 * Runnable that shows the activity's current room promotion through its manager, but only when the
 * info exists and has an image URL or a link URL.
 */
package com.meltavex.mini.android.live.recorder;

import android.text.TextUtils;

class LiveRecorderActivity$12$1 implements Runnable {
    private LiveRecorderActivity$12 outer;

    LiveRecorderActivity$12$1(LiveRecorderActivity$12 outer) {
        this.outer = outer;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.outer.activity.activityInfo != null && (!TextUtils.isEmpty(this.outer.activity.activityInfo.imageUrl) || !TextUtils.isEmpty(this.outer.activity.activityInfo.linkUrl))) {
            if (this.outer.activity.liveRoomActivityManager != null) {
                this.outer.activity.liveRoomActivityManager.showActivity(this.outer.activity.activityInfo);
                // Views are collected only after showActivity and only when the manager exists; if
                // neither URL is set, nothing happens.
                this.outer.activity.liveRoomActivityManager.collectViews(this.outer.activity.overlayViews);
            }
        }
    }
}
