/*
 * Handles the reply to the user check started by the gift button. It clears guideShown so the
 * button works again. It stores the isPlayMonitor flag and requests the host protocol when the
 * result is 1. It passes any error code to VerifyUserModel.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.alipay.VerifyUserModel;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$13$1 implements INetResponse {
    final NewDesktopActivity$13 clickListener;

    NewDesktopActivity$13$1(NewDesktopActivity$13 neteaseGiftAnimOnClick) {
        this.clickListener = neteaseGiftAnimOnClick;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue result) {
        // This is cleared first so the click handler accepts a new tap whatever the reply holds.
        this.clickListener.activity.guideShown = false;
        // The cast assumes an object reply; any other JsonValue throws ClassCastException here.
        JsonObject jsonObject = (JsonObject) result;
        new StringBuilder("livevideoVerifyUser: ").append(jsonObject.toJsonString());
        // Whenever isPlayMonitor is present, its value is stored under a per-user key.
        if (jsonObject.containsKey("isPlayMonitor")) {
            // The key is the fixed prefix followed by the user id, so user 42 gets
            // "isInWhiteList42".
            SharedPrefHelper.saveBoolean((jsonObject.getBool("isPlayMonitor") ? new StringBuilder("isInWhiteList") : new StringBuilder("isInWhiteList")).append(Variables.user_id).toString(), jsonObject.getBool("isPlayMonitor"));
        }
        // The success check and the error check below are independent; a reply with both keys runs
        // both.
        if (jsonObject.containsKey("result") && jsonObject.getNum("result") == 1L) {
            ServiceProvider.postHostProtocol(false, new NewDesktopActivity$13$1$1(this));
        }
        if (jsonObject.containsKey("error_code")) {
            new VerifyUserModel(this.clickListener.activity).onVerifyResult((int) jsonObject.getNum("error_code"), true);
        }
    }
}
