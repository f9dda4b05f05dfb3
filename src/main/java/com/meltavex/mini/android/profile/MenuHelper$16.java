/*
 * Handles the reply to accepting a friend request. Result 1 sends 16, which marks the user a
 * friend and sends the friendRequestHandled broadcast. Each other reply it handles sends 9 with a
 * failure toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$16 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$16(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        JsonObject json;
        // A null or non-object value returns without sending any message.
        if (value != null) {
            if (!(value instanceof JsonObject))
                return;
            json = (JsonObject) value;
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    // Code 16 makes MenuHelper$1 set relationType 2 and broadcast type 1 with the
                    // user's uid.
                    owner.mHandler.sendEmptyMessage(16);
                    Methods.showToast("添加好友成功", false);
                } else {
                    owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("添加好友失败", false);
                }
            } else {
                owner.mHandler.sendEmptyMessage(9);
                MenuHelper.showErrorToast(owner, json, "添加好友失败");
            }
        }
    }

}
