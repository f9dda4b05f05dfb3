/*
 * Runs on the UI thread after a successful start-live reply. It packs the room details from the
 * reply, plus the host id, location JSON and tags read from the activity at run time, into a
 * Bundle. It adds a LiveRecorderConfig, starts LiveRecorderActivity with them, and then finishes
 * the preview activity.
 */
package com.meltavex.mini.android.live.preview;

import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderConfig;

class LivePreRoomActivity$17$1 implements Runnable {
    private LivePreRoomActivity$17 response;
    private String activityId;
    private String callAuthUrl;
    private String coverImgUrl;
    private int gagState;
    private long liveRoomId;
    private int liveState;
    private String pushUrl;
    private String title;
    private int uploaderId;

    /**
     * The constructor takes title after gagState, which is not the order the fields are declared
     * in, so callers must match this parameter order.
     */
    LivePreRoomActivity$17$1(LivePreRoomActivity$17 livePreRoomActivity$17, long liveRoomId, String activityId, int uploaderId, String coverImgUrl, int liveState, int gagState, String title, String pushUrl, String callAuthUrl) {
        this.response = livePreRoomActivity$17;
        this.liveRoomId = liveRoomId;
        this.activityId = activityId;
        this.uploaderId = uploaderId;
        this.coverImgUrl = coverImgUrl;
        this.liveState = liveState;
        this.gagState = gagState;
        this.title = title;
        this.pushUrl = pushUrl;
        this.callAuthUrl = callAuthUrl;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putLong("liveRoomId", this.liveRoomId);
        bundle.putString("activityId", this.activityId);
        // uploaderId is stored under the playerId key.
        bundle.putInt("playerId", this.uploaderId);
        bundle.putString("coverImgUrl", this.coverImgUrl);
        bundle.putInt("liveState", this.liveState);
        bundle.putInt("gagState", this.gagState);
        // hostUserId, locationJson and tags are read when the runnable runs, not when the reply
        // arrived.
        bundle.putLong("operatorId", this.response.activity.hostUserId);
        bundle.putString("lbsJson", this.response.activity.locationJson);
        bundle.putString("title", this.title);
        bundle.putString("select_tag", this.response.activity.tags);
        bundle.putString("push_url", this.pushUrl);
        bundle.putString("live_call_auth_url", this.callAuthUrl);
        LiveRecorderConfig liveRecorderConfig = new LiveRecorderConfig();
        // The encode method is 0 when the setting layout is selected and 1 otherwise. The mirror
        // flag is copied from the activity.
        liveRecorderConfig.setEncodeMethod(this.response.activity.findViewById(R.id.v5_0_1_livecoder_open_setting_layout).isSelected() ? 0 : 1);
        liveRecorderConfig.setFrontMirror(this.response.activity.mirrorEnabled);
        bundle.putParcelable("recorder_config", liveRecorderConfig);
        Intent intent = new Intent(this.response.activity, LiveRecorderActivity.class);
        intent.putExtras(bundle);
        this.response.activity.startActivity(intent);
        // finish runs after startActivity, so the preview screen closes once the recorder is
        // launched.
        this.response.activity.finish();
    }
}
