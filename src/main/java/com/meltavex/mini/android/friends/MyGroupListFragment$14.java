/*
 * Handler stored in roomInfoHandler. $9 sends it an empty message after each room-info update, and
 * handleMessage ignores the message and redraws the list through notifyDataSetChanged.
 */
package com.meltavex.mini.android.friends;

import android.os.Handler;
import android.os.Message;

class MyGroupListFragment$14 extends Handler {
    private MyGroupListFragment fragment;

    MyGroupListFragment$14(MyGroupListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
