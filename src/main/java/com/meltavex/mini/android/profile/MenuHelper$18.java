/*
 * Handles the feed-shield reply. Unlike the other callbacks, it sends a message on every path, so
 * the progress dialog is closed even for a null or non-object value.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$18 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$18(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        JsonObject json;
        if (value instanceof JsonObject) {
            json = (JsonObject) value;
            if (Methods.noError(request, json)) {
                // Result 1 sends 20, which sets feedShieldState to 1 and shows a toast naming the
                // user.
                if (json.getNum("result") == 1L)
                    owner.mHandler.sendEmptyMessage(20);
                else {
                    owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("屏蔽失败", false);
                }
                return;
            }
        }
        // Reached when the value is not a JsonObject or noError reports an error; no toast is
        // shown on this path.
        owner.mHandler.sendEmptyMessage(9);
    }

}
