/*
 * Listener for add-friend outcomes that maps each callback to one of the AddFriendAdapter$5$n
 * runnables on the UI thread. The adapter and item fields have no constructor and must be assigned
 * before any callback, since every non-empty handler dereferences them. The requested, cancelled
 * and removed callbacks do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;

import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.friends.IAddFriendActionListener;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.utils.json.JsonObject;

class AddFriendAdapter$5 implements IAddFriendActionListener {
    AddFriendAdapter adapter;
    FriendItem item;

    public final void onResponse(JsonObject jsonObject) {
        // Only results other than 1 are handled here; success arrives through onAddFriendSucceeded.
        if (((int) jsonObject.getNum("result")) != 1) {
            this.adapter.fragment.getHostActivity().runOnUiThread(new AddFriendAdapter$5$4(this));
        }
    }

    @Override
    public final void onAddFriendRequested() {
    }

    @Override
    public final void onAddFriendFailed() {
        this.adapter.fragment.getHostActivity().runOnUiThread(new AddFriendAdapter$5$1(this));
    }

    @Override
    public final void onAddFriendCancelled() {
    }

    @Override
    public final void onAddFriendRemoved() {
    }

    @Override
    public final void onAddFriendSucceeded() {
        // The pending state is posted through the fragment and the sent state through the host
        // activity as two separate posts; the broadcast below goes out at once on the calling
        // thread without waiting for either.
        this.adapter.fragment.runOnUiThread(new AddFriendAdapter$5$2(this));
        this.adapter.fragment.getHostActivity().runOnUiThread(new AddFriendAdapter$5$3(this));
        Intent intent = new Intent(AddFriendAdapter.ACTION_REC_FRIEND_STATUS);
        intent.putExtra("request_send_uid", this.item.getUid());
        VarComponent.getAppContext().sendBroadcast(intent);
    }
}
