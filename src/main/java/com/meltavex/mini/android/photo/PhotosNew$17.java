/*
 * Callback for a request that sets privacy to the level given in the constructor. It stores that
 * level in the data holder only when the server returns result 1. For every JSON object response
 * it toasts an outcome: a success text, a failure text with the flag appended, or the server's
 * error_msg.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotosNew$17 implements INetResponse {
    private PhotosNew activity;
    private int privacyLevel;

    PhotosNew$17(PhotosNew photosnew, int i) {
        activity = photosnew;
        privacyLevel = i;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Responses that are not JSON objects are ignored without a toast.
        if (jsonValue instanceof JsonObject) {
            String result;
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                int flag = (int) jsonObject.getNum("result");
                if (flag == 1) {
                    activity.dataHolder.privacyLevel = privacyLevel;
                    result = "权限已变更";
                } else {
                    // Example: result 0 shows the failure text followed by 0.
                    result = new StringBuilder("权限更新失败").append(flag).toString();
                }
            } else {
                result = jsonObject.getString("error_msg");
            }
            Methods.showToast(result, false);
        }
    }
}
