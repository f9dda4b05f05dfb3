/*
 * Calls onFansGroupClicked for every broadcast it receives without checking the action, so the
 * registration's filter alone decides what triggers it.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseLiveRoomFragment$18 extends BroadcastReceiver {

    private String tag;
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$18(BaseLiveRoomFragment baseliveroomfragment) {
        super();
        fragment = baseliveroomfragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.onFansGroupClicked();
    }
}
