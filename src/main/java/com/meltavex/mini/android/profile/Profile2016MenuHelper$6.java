/*
 * Handles the add-special-follow reply. On result 1 it sends code 1, so the handler sets the flag,
 * refreshes the menu and hides the indicator. Each failure path sends code 9 instead. When noError
 * rejects the reply, the server's error_msg is preferred over the fixed failure text.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class Profile2016MenuHelper$6 implements INetResponse {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$6(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null or non-object reply sends no message and shows no toast.
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (ServiceProvider.isResponseValid(jsonObject)) {
                if (Methods.noError(iNetRequest, jsonObject)) {
                    if (jsonObject.getNum("result") == 1) {
                        this.helper.mHandler.sendEmptyMessage(1);
                        return;
                    }
                    this.helper.mHandler.sendEmptyMessage(9);
                    Methods.showToast("添加特别关注失败", false);
                } else {
                    this.helper.mHandler.sendEmptyMessage(9);
                    Profile2016MenuHelper.showErrorToast(jsonObject, "添加特别关注失败");
                }
            } else {
                this.helper.activity.handleResponseError(jsonObject);
                this.helper.mHandler.sendEmptyMessage(9);
            }
        }
    }
}
