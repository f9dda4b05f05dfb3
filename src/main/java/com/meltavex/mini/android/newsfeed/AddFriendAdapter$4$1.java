/*
 * Runs on the UI thread to apply the server's reply to a request made by
 * AddFriendAdapter.sendFriendRequest. Every outcome sets the item's requestState and calls
 * notifyDataSetChanged before showing a toast, so the row's button is redrawn on each path.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AddFriendAdapter$4$1 implements Runnable {
    private AddFriendAdapter$4 callback;
    private INetRequest request;
    private JsonValue value;

    AddFriendAdapter$4$1(AddFriendAdapter$4 callback, JsonValue jsonValue, INetRequest iNetRequest) {
        this.callback = callback;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    public void run() {
        // A null or non-object reply falls through to the generic failure path at the end, which
        // resets requestState to 0 so the button can be pressed again.
        if (this.value != null && (this.value instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) this.value;
            if (Methods.isResponseOk(this.request, jsonObject)) {
                // Only a numeric result of exactly 1 counts as sent; the value is truncated to
                // int, so 1.0 also matches. On success the friend's uid is broadcast under
                // request_send_uid with ACTION_REC_FRIEND_STATUS.
                if (((int) jsonObject.getNum("result")) == 1) {
                    this.callback.item.requestState = 3;
                    this.callback.adapter.notifyDataSetChanged();
                    Methods.showToast(this.callback.adapter.resources.getString(R.string.common_request_sended), true);
                    Intent intent = new Intent(AddFriendAdapter.ACTION_REC_FRIEND_STATUS);
                    intent.putExtra("request_send_uid", this.callback.item.getUid());
                    VarComponent.getAppContext().sendBroadcast(intent);
                    return;
                }
                this.callback.item.requestState = 0;
                this.callback.adapter.notifyDataSetChanged();
                Methods.showToast(this.callback.adapter.resources.getString(R.string.common_request_send_failed), true);
                return;
            }
            // A reply that Methods.isResponseOk rejects shows the server's own error_msg instead
            // of a local string.
            this.callback.item.requestState = 0;
            this.callback.adapter.notifyDataSetChanged();
            Methods.showToast(jsonObject.getString("error_msg"), true);
            return;
        }
        this.callback.item.requestState = 0;
        this.callback.adapter.notifyDataSetChanged();
        Methods.showToast(this.callback.adapter.resources.getString(R.string.common_request_failed), true);
    }
}
