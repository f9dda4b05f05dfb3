/*
 * Mirrors MenuHelper$2 for removing a special follow. Result 1 sends 2, which clears
 * isSpecialFollow and also updates the fragment's operation buttons. Failures send 9 and most show
 * a toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class MenuHelper$3 implements INetResponse {
    private MenuHelper owner;

    MenuHelper$3(MenuHelper helper) {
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
            // Server-level errors go to the activity's handler and skip the toasts below.
            if (!ServiceProvider.isSuccess(json)) {
                owner.activity.handleResponseError(json);
                owner.mHandler.sendEmptyMessage(9);
                return;
            }
            if (Methods.noError(request, json)) {
                if (json.getNum("result") == 1L) {
                    owner.mHandler.sendEmptyMessage(2);
                } else {
                    owner.mHandler.sendEmptyMessage(9);
                    Methods.showToast("删除特别关注失败", false);
                }
            } else {
                owner.mHandler.sendEmptyMessage(9);
                // An error_msg in the reply is shown in preference to this fallback text.
                MenuHelper.showErrorToast(owner, json, "删除特别关注失败");
            }
        }
    }

}
