/*
 * Handles the ban-friend reply on the UI thread. If the JSON object passes Methods.noError and its
 * result is 1, the host activity gets RESULT_OK, a success toast is shown and the activity
 * finishes. Any other result shows a failure toast.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShiledFriendListFragement$11$1 implements Runnable {
    private ShiledFriendListFragement$11 outer;
    private JsonValue value;
    private INetRequest request;

    ShiledFriendListFragement$11$1(ShiledFriendListFragement$11 o, JsonValue value, INetRequest request) {
        outer = o;
        this.value = value;
        this.request = request;
    }

    @Override
    public void run() {
        // A null reply, or one that is not a JsonObject, is dropped silently: no toast is shown
        // and the activity stays open.
        if (this.value != null && this.value instanceof JsonObject) {
            final JsonObject json = (JsonObject) this.value;
            if (Methods.noError(this.request, json)) {
                int result = (int) json.getNum("result");
                if (result == 1) {
                    this.outer.fragment.getHostActivity().setResult(Activity.RESULT_OK);
                    Methods.showToast("添加屏蔽好友成功", true);
                    this.outer.fragment.getHostActivity().finish();
                } else {
                    Methods.showToast("添加屏蔽好友失败", true);
                }
            } else {
                // When noError fails, the server's error_msg text becomes the toast.
                String errorMsg = json.getString("error_msg");
                Methods.showToast(errorMsg, true);
            }
        }
    }
}
