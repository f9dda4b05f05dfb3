/*
 * Handles the reply to ignoring a friend request the same way MenuHelper$16 handles accepting one,
 * sending 17 on result 1 and 9 otherwise.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$17 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$17(MenuHelper helper) {
        owner = helper;
    }

    @Override
    public final void response(INetRequest request, JsonValue value) {
        JsonObject json;
        if (value != null) {
            if (!(value instanceof JsonObject))
                return;
            json = (JsonObject) value;
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    // Code 17 sets relationType back to 3 and friendRequestState to 0, then
                    // broadcasts type 0.
                    owner.mHandler.sendEmptyMessage(17);
                    Methods.showToast("忽略好友成功", false);
                } else {
                    owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("忽略好友失败", false);
                }
            } else {
                owner.mHandler.sendEmptyMessage(9);
                // An error_msg in the reply is shown in preference to this fallback text.
                MenuHelper.showErrorToast(owner, json, "忽略请求失败");
            }
        }
    }

}
