/*
 * Reports the outcome of a share request to the user through a message or a toast.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$42 implements INetResponse {
    CampusNoteDetailFragement$42(CampusNoteDetailFragement campusNoteDetailFragement) {
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // There are three outcomes. A successful reply with result 1 shows the success message, a
        // successful reply with any other result shows the failure message, and a null, non-object
        // or unsuccessful reply shows the error toast.
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.isSuccess(jsonObject, false)) {
                // Any value other than 1, such as 0, leads to the failure message.
                if (((int) jsonObject.getNum("result")) == 1) {
                    Methods.showMessage("分享成功", true);
                    return;
                } else {
                    Methods.showMessage("分享失败", true);
                    return;
                }
            }
            Methods.showToast("分享出错", false, true);
            return;
        }
        Methods.showToast("分享出错", false, true);
    }
}
