/*
 * Reply handler for the remove-special-care request made in onItemClick. It checks the session
 * first, then the response, then the result field.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$11 implements INetResponse {
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$11(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject obj = (JsonObject) jsonValue;
            // On a session error the activity handles the session and message 9 is posted. No
            // toast is shown in that case.
            if (ServiceProvider.noSessionError(obj)) {
                if (Methods.checkResponse(iNetRequest, obj)) {
                    // Result 1 posts message 2, whose handler case clears isSpecialFollow and
                    // rebuilds the menu.
                    if (obj.getNum("result") == 1) {
                        this.helper.mHandler.sendEmptyMessage(2);
                        return;
                    }
                    // Any other result posts message 9 and toasts "remove special care failed".
                    this.helper.mHandler.sendEmptyMessage(9);
                    Methods.showToast("删除特别关注失败", false);
                } else if (obj != null) {
                    this.helper.mHandler.sendEmptyMessage(9);
                    String errMsg = obj.getString("error_msg");
                    if (errMsg != null) {
                        Methods.showToast(errMsg, false);
                    } else if (!TextUtils.isEmpty("删除特别关注失败")) {
                        Methods.showToast("删除特别关注失败", false);
                    }
                }
            } else {
                this.helper.activity.handleSessionError(obj);
                this.helper.mHandler.sendEmptyMessage(9);
            }
        }
    }
}
