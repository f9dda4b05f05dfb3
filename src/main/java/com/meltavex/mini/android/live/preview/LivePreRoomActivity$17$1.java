package com.meltavex.mini.android.live.preview;

import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderConfig;

/**
 * Hands the created room's data to LiveRecorderActivity and closes this screen.
 */
class LivePreRoomActivity$17$1 implements Runnable {
    private LivePreRoomActivity$17 response;
    private String val$activityId;
    private String val$callAuthUrl;
    private String val$coverImgUrl;
    private int val$gagState;
    private long val$liveRoomId;
    private int val$liveState;
    private String val$pushUrl;
    private String val$title;
    private int val$uploaderId;

    LivePreRoomActivity$17$1(LivePreRoomActivity$17 livePreRoomActivity$17, long j, String str, int i, String str2, int i2, int i3, String str3, String str4, String str5) {
        this.response = livePreRoomActivity$17;
        this.val$liveRoomId = j;
        this.val$activityId = str;
        this.val$uploaderId = i;
        this.val$coverImgUrl = str2;
        this.val$liveState = i2;
        this.val$gagState = i3;
        this.val$title = str3;
        this.val$pushUrl = str4;
        this.val$callAuthUrl = str5;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putLong("liveRoomId", this.val$liveRoomId);
        bundle.putString("activityId", this.val$activityId);
        // The uploader id is stored under the key "playerId".
        bundle.putInt("playerId", this.val$uploaderId);
        bundle.putString("coverImgUrl", this.val$coverImgUrl);
        bundle.putInt("liveState", this.val$liveState);
        bundle.putInt("gagState", this.val$gagState);
        // operatorId, lbsJson and selectTag are read from the activity when this runs, not when
        // the response arrived.
        bundle.putLong("operatorId", this.response.activity.hostUserId);
        bundle.putString("lbsJson", this.response.activity.locationJson);
        bundle.putString("title", this.val$title);
        bundle.putString("select_tag", this.response.activity.tags);
        bundle.putString("push_url", this.val$pushUrl);
        bundle.putString("live_call_auth_url", this.val$callAuthUrl);
        LiveRecorderConfig liveRecorderConfig = new LiveRecorderConfig();
        // Encode method 0 is used when the encoder setting layout is selected; otherwise 1 is
        // used.
        liveRecorderConfig.setEncodeMethod(this.response.activity.findViewById(R.id.v5_0_1_livecoder_open_setting_layout).isSelected() ? 0 : 1);
        liveRecorderConfig.setFrontMirror(this.response.activity.mirrorEnabled);
        bundle.putParcelable("recorder_config", liveRecorderConfig);
        Intent intent = new Intent(this.response.activity, LiveRecorderActivity.class);
        intent.putExtras(bundle);
        this.response.activity.startActivity(intent);
        // finish() closes the preview once the recorder has been started.
        this.response.activity.finish();
    }
}
