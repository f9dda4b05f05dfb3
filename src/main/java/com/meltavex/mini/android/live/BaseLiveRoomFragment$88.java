/*
 * Answers the video-over dialog's two choices. Both dismiss every dialog through dialogHelper and
 * finish the live activity. onGoToPreRoom then starts LivePreRoomActivity from that activity,
 * while close first calls returnToDesktop and requestEnterRoom.
 */
package com.meltavex.mini.android.live;

import android.content.Intent;

import com.meltavex.mini.android.live.preview.LivePreRoomActivity;

class BaseLiveRoomFragment$88 implements LiveVideoOverDialog$LiveVideoOverResponse {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$88(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGoToPreRoom() {
        this.fragment.dialogHelper.dismissAll();
        this.fragment.liveActivity.finish();
        Intent intent = new Intent(this.fragment.liveActivity, LivePreRoomActivity.class);
        this.fragment.liveActivity.startActivity(intent);
    }

    @Override
    public final void close() {
        this.fragment.visitorManager.returnToDesktop();
        this.fragment.requestEnterRoom();
        this.fragment.dialogHelper.dismissAll();
        this.fragment.liveActivity.finish();
    }
}
