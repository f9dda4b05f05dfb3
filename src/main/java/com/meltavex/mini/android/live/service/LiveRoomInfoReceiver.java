/*
 * Broadcast receiver that passes a live room state, sent with the live room info changed action,
 * on to the listener given at construction.
 */
package com.meltavex.mini.android.live.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.live.LiveRoomState;

public class LiveRoomInfoReceiver extends BroadcastReceiver {
    private static String TAG = "LiveRoomInfoReceiver";
    private static String ACTION_LIVE_ROOM_INFO_CHANGED = "com.meltavex.mini.android.live_room_info_changed";
    private static String EXTRA_LIVE_ROOM_STATE = "live_room_state";
    private LiveRoomInfoReceiver$IUpdateLiveRoomInfo listener;

    public LiveRoomInfoReceiver(LiveRoomInfoReceiver$IUpdateLiveRoomInfo iUpdateLiveRoomInfo) {
        this.listener = iUpdateLiveRoomInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LiveRoomState liveRoomState;
        // The listener is called only when the action matches and the live_room_state extra reads
        // back as a non-null LiveRoomState; other broadcasts are ignored.
        if (intent != null && intent.getAction().equals(ACTION_LIVE_ROOM_INFO_CHANGED) && (liveRoomState = (LiveRoomState) intent.getExtras().getSerializable(EXTRA_LIVE_ROOM_STATE)) != null && this.listener != null) {
            this.listener.onLiveRoomInfoChanged(liveRoomState);
        }
    }
}
