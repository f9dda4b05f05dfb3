/*
 * Parses two optional sections of a live room response into the shared activityInfo object and
 * hands each section to its own UI runnable. "liveDecorateInfo" fills imageUrl and linkUrl from
 * "upImgUrl" and "downImgUrl", then posts $14$1. "chestNewLiveActivity" fills activityName and
 * activityUrl from "imgUrl" and "jumpUrl", then posts $14$2. Both sections write into one
 * LiveActivityInfo, so a response that carries both sections updates a single object.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class LiveRecorderActivity$14 extends INetResponseWrapper {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$14(LiveRecorderActivity liveRecorderActivity) {
        this.activity = liveRecorderActivity;
    }

    @Override
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        if (jsonObject != null) {
            JsonObject infoObject;
            if (jsonObject.containsKey("liveDecorateInfo")) {
                // activityInfo is created only when it is missing and is reused after that. Fields
                // set by the other section, or by an earlier response, are therefore kept rather
                // than reset.
                if (this.activity.activityInfo == null) {
                    this.activity.activityInfo = new LiveActivityInfo();
                }
                infoObject = jsonObject.getJsonObject("liveDecorateInfo");
                this.activity.activityInfo.imageUrl = infoObject.getString("upImgUrl");
                this.activity.activityInfo.linkUrl = infoObject.getString("downImgUrl");
                this.activity.runOnUiThread(new LiveRecorderActivity$14$1(this));
            }
            if (jsonObject.containsKey("chestNewLiveActivity")) {
                if (this.activity.activityInfo == null) {
                    this.activity.activityInfo = new LiveActivityInfo();
                }
                infoObject = jsonObject.getJsonObject("chestNewLiveActivity");
                this.activity.activityInfo.activityName = infoObject.getString("imgUrl");
                this.activity.activityInfo.activityUrl = infoObject.getString("jumpUrl");
                this.activity.runOnUiThread(new LiveRecorderActivity$14$2(this));
            }
        }
    }
}
