/*
 * Reply handler for ignoring a friend request. On a response accepted by Methods.checkResponse
 * with result 1, it posts message 11, which resets the model to a non-friend, and toasts "ignore
 * friend succeeded". Any other result posts message 9 and toasts the failure text.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$10 implements INetResponse {
    private ProfileDetailMenuHelper helper;

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null reply or one that is not a JSON object is dropped with no toast or message.
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.checkResponse(iNetRequest, jsonObject)) {
                if (jsonObject.getNum("result") == 1) {
                    this.helper.mHandler.sendEmptyMessage(11);
                    Methods.showToast("忽略好友成功", false);
                    return;
                }
                this.helper.mHandler.sendEmptyMessage(9);
                Methods.showToast("忽略好友失败", false);
            } else if (jsonObject != null) {
                this.helper.mHandler.sendEmptyMessage(9);
                String errMsg = jsonObject.getString("error_msg");
                if (errMsg != null) {
                    Methods.showToast(errMsg, false);
                } else if (!TextUtils.isEmpty("忽略请求失败")) {
                    Methods.showToast("忽略请求失败", false);
                }
            }
        }
    }
}
