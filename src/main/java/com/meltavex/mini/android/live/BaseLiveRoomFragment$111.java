package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The gift mall has no free treasure box left (actionHideTipView): the room's tip is hidden the
 * same way its timer hides it.
 */
class BaseLiveRoomFragment$111 extends BroadcastReceiver {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$111(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new BaseLiveRoomFragment$119(this.fragment).run();
    }
}
