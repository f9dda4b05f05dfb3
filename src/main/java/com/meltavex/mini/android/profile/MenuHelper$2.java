/*
 * Handles the reply to adding a special follow. Result 1 sends 1 to mHandler, which sets
 * isSpecialFollow and shows the success toast. Each failure path it handles sends 9, and most also
 * show a toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$2 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$2(MenuHelper helper) {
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
            // isSuccess failures are handed to the activity before noError runs, and no toast is
            // shown from here.
            if (!ServiceProvider.isSuccess(json)) {
                owner.activity.handleResponseError(json);
                owner.mHandler.sendEmptyMessage(9);
                return;
            }
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    owner.mHandler.sendEmptyMessage(1);
                } else {
                    owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("添加特别关注失败", false);
                }
            } else {
                owner.mHandler.sendEmptyMessage(9);
                // An error_msg in the reply is shown in preference to this fallback text.
                MenuHelper.showErrorToast(owner, json, "添加特别关注失败");
            }
        }
    }


}
