/*
 * Receives the outcome of the request started by LoginUtils.loginWithAccount. On success it queues
 * the account-storing task on the LoginUtils handler, marks the user as logged in, and consumes
 * any saved group-invite link by sending it once through ServiceProvider. On failure it clears the
 * cached RSA key state and passes the error to the caller's callback; raw responses are forwarded
 * unchanged.
 */
package com.meltavex.mini.android.login;

import android.content.SharedPreferences;
import android.net.Uri;

import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.talk.ThirdPushManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonValue;
import android.content.Context;

class LoginUtils$1 implements LoginStatusListener {
    final LoginUtils loginUtils;

    LoginUtils$1(LoginUtils loginUtils) {
        this.loginUtils = loginUtils;
    }

    @Override
    public final void onLoginSuccess() {
        Methods.logInfo(this.loginUtils.TAG, ">>onLoginSuccess()");
        // The task is started later on the handler's thread, not inside this callback.
        this.loginUtils.handler.post(new LoginUtils$1$1(this));
        SettingManager.getInstance().setHasLogin(true);
        Methods.migrateViewedShortVideos(this.loginUtils.activity);
        // 判断之前是否是从被邀请入群的短链进入的登录
        SharedPreferences preferences = this.loginUtils.activity.getSharedPreferences("group_invite", Context.MODE_PRIVATE);
        // Example: a link with the expected scheme and host and the query
        // linkId=5&groupId=7&operatorId=9&type=1 is sent with groupId 7, operatorId 9, type 1,
        // linkId 5 and a null phone.
        if (preferences.contains("uri")) {
            Uri uri = Uri.parse(preferences.getString("uri", null));
            if (uri != null) {
                uri.toString();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                if ("renreninvited".equals(scheme) && "joingroup".equals(host)) {
                    try {
                        // A missing or non-numeric parameter makes the parse throw
                        // NumberFormatException, so the link is dropped with a log line and
                        // nothing is sent.
                        long linkId = Long.parseLong(uri.getQueryParameter("linkId"));
                        long groupId = Long.parseLong(uri.getQueryParameter("groupId"));
                        long operatorId = Long.parseLong(uri.getQueryParameter("operatorId"));
                        int type = Integer.parseInt(uri.getQueryParameter("type"));
                        String phone = uri.getQueryParameter("phone");
                        ServiceProvider.sendGroupMessageByShortLink(new LoginUtils$1$2(this), groupId, operatorId, type, linkId, phone);
                    } catch (NumberFormatException e) {
                        Methods.logInfo(this.loginUtils.TAG, "invalid group invite link");
                    }
                }
            }
        }
        // Cleared whether or not the link matched or was sent, so a saved invite is acted on at
        // most once.
        preferences.edit().clear().apply();
        ThirdPushManager.getInstance().registerPush();
    }

    @Override
    public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (this.loginUtils.callback != null) {
            this.loginUtils.callback.onLoginResponse(iNetRequest, jsonValue);
        }
    }

    @Override
    public final void onLoginFailed(long errorCode, String errorMessage, String strExtraSerializeData) {
        // Resetting the key, modulus, exponent and retryCount keeps the next loginWithAccount call
        // from reusing the key state of this failed attempt.
        RSA.modulus = null;
        RSA.publicExponent = null;
        RSA.rKey = null;
        this.loginUtils.rsaPublicKey = null;
        RSA.retryCount = 0;
        RSA.init();
        if (this.loginUtils.callback != null) {
            this.loginUtils.callback.onLoginError(errorCode, errorMessage, strExtraSerializeData);
        }
    }
}
