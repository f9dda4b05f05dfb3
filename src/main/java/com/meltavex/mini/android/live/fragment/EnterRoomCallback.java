/*
 * Receives the outcome of a room-entry request made by LiveVerticalFragment.switchToRoom, and
 * keeps the fragment and the ids that the runnable needs. Only a live entry does anything, while
 * replay and every failure callback are empty.
 */
package com.meltavex.mini.android.live.fragment;

import android.os.Bundle;

import com.meltavex.mini.android.live.service.RoomUserService$EnterRoomResponse;

class EnterRoomCallback implements RoomUserService$EnterRoomResponse {

    final LiveVerticalFragment outerFragment;
    final long roomId;
    final long userId;

    EnterRoomCallback(LiveVerticalFragment outerFragment, long roomId, long userId) {
        this.outerFragment = outerFragment;
        this.roomId = roomId;
        this.userId = userId;
    }
    @Override
    public final void onEnterLive(Bundle bundle) {
        // Posting through runOnUiThread keeps the list, adapter and pager changes made by
        // EnterRoomRunnable on the UI thread.
        outerFragment.getHostActivity().runOnUiThread(new EnterRoomRunnable(this, bundle));
    }
    @Override
    public final void onEnterReplay(Bundle bundle) {
    }

    @Override
    public final void onFailure(String msg){

    }

    @Override
    public final void onNoPlayUrl() {

    }

    @Override
    public final void onNetworkFailure() {

    }

    @Override
    public final void onServerError(String msg) {

    }
}
