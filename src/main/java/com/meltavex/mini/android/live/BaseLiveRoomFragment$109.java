package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.manager.LiveRoomGetFreeTreasureBoxHelp;

/**
 * The free treasure box countdown of a room. The countdown itself reaches the gift mall by
 * broadcast; the room only shows its tip once a box has been earned.
 */
class BaseLiveRoomFragment$109 implements LiveRoomGetFreeTreasureBoxHelp.OnTreasureBoxListener {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$109(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownTime(int remainingSeconds) {
    }

    @Override
    public void onFreeTreasureBoxReceived() {
        if (this.fragment.roomInfo != null) {
            this.fragment.runOnUiThread(new BaseLiveRoomFragment$118(this.fragment));
        }
    }
}
