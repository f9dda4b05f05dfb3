package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A gift pack asks for the gift mall (GiftPackManager.openMallAction): the room opens it.
 */
class BaseLiveRoomFragment$102 extends BroadcastReceiver {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$102(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.roomInfo != null) {
            this.fragment.showGiftMall(false);
        }
    }
}
