/*
 * Handles a login reply where only a listener and context are captured, so the uid is the only
 * account value recorded before the session is saved. The per-call and static listeners see the
 * raw reply first. On success, TalkManager is initialised and "head_url" and "gender" are copied
 * into SettingManager. Then the plug list is requested, both listeners hear of success, and
 * ServiceProvider.onLoginCompleted runs. Failure details reach only the per-call listener.
 */
package com.meltavex.mini.android.service;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.TalkManager;

final class ServiceProvider$18 implements INetResponse {
    private Context context;
    private LoginStatusListener listener;

    ServiceProvider$18(LoginStatusListener loginStatusListener, Context context) {
        this.listener = loginStatusListener;
        this.context = context;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (this.listener != null) {
            this.listener.onLoginResponse(request, jsonValue);
        }
        if (ServiceProvider.loginStatusListener != null) {
            ServiceProvider.loginStatusListener.onLoginResponse(request, jsonValue);
        }
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // noError is called here in its two-argument form, not the three-argument form with
            // false that ServiceProvider$17 uses.
            if (Methods.noError(request, jsonObject)) {
                Variables.userAccount = new StringBuilder().append(jsonObject.getNum("uid")).toString();
                ServiceProvider.saveLoginSession(jsonObject, this.context);
                TalkManager.INSTANCE.initUserInfo(RenrenApplication.getInstance(), Variables.user_name, Variables.user_id, ServiceProvider.secretKey, true);
                if (jsonObject != null) {
                    // Each profile field is copied only when its key is present, so a reply
                    // without "gender" keeps the gender stored before.
                    if (jsonObject.containsKey("head_url")) {
                        SettingManager.getInstance().setHeadUrl(jsonObject.getString("head_url"));
                    }
                    if (jsonObject.containsKey("gender")) {
                        SettingManager.getInstance().setGender(jsonObject.getString("gender"));
                    }
                }
                ServiceProvider.getPlugList(false);
                if (this.listener != null) {
                    this.listener.onLoginSuccess();
                }
                if (ServiceProvider.loginStatusListener != null) {
                    ServiceProvider.loginStatusListener.onLoginSuccess();
                }
                // onLoginCompleted runs last, after both listeners have been told of success.
                ServiceProvider.onLoginCompleted();
                return;
            }
            // Non-object replies skip this block, so they produce neither success nor failure
            // callbacks.
            long errorCode = jsonObject.getNum("error_code");
            String errorMsg = jsonObject.getString("error_msg");
            String clickUrl = jsonObject.getString("click_url");
            if (this.listener != null) {
                this.listener.onLoginFailed(errorCode, errorMsg, clickUrl);
            }
        }
    }
}
