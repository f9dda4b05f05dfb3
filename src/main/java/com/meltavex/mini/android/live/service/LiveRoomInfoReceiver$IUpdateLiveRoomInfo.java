/*
 * Callback told when a live room's state changes, called by LiveRoomInfoReceiver.
 */
package com.meltavex.mini.android.live.service;

import com.meltavex.mini.android.live.LiveRoomState;

public interface LiveRoomInfoReceiver$IUpdateLiveRoomInfo {
    void onLiveRoomInfoChanged(LiveRoomState liveRoomState);
}
