/*
 * Handles the reply to a username and password login. The per-call listener sees the raw reply
 * first. On success, the credentials go into Variables with login type 0 and the stored account
 * row for the uid is deleted. Then the session is saved, TalkManager is initialised, a new-account
 * flag is written to the default SharedPreferences, and a login-token and tab-list batch is sent.
 * Only after that does the listener hear of success and ServiceProvider.postToMainHandler run.
 * Unlike ServiceProvider$17 and $18, this handler never calls the static loginStatusListener.
 */
package com.meltavex.mini.android.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.TalkManager;

final class ServiceProvider$2 implements INetResponse {
    private Context context;
    private LoginStatusListener listener;
    private String password;
    private String userName;

    ServiceProvider$2(LoginStatusListener loginStatusListener, String userName, String password, Context context) {
        this.listener = loginStatusListener;
        this.userName = userName;
        this.password = password;
        this.context = context;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (this.listener != null) {
            this.listener.onLoginResponse(request, jsonValue);
        }
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                Variables.userAccount = this.userName;
                Variables.password = this.password;
                // Login type 0 is recorded for this path, while ServiceProvider$17 stores the type
                // it was given.
                Variables.loginType = 0;
                // A missing account DAO is only printed, and the login steps below still run.
                try {
                    ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).deleteAccount(this.context, jsonObject.getNum("uid"));
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                ServiceProvider.saveLoginSession(jsonObject, this.context);
                TalkManager.INSTANCE.initUserInfo(RenrenApplication.getInstance(), Variables.user_name, Variables.user_id, ServiceProvider.secretKey, true);
                int isGuide = (int) jsonObject.getNum("is_guide");
                new StringBuilder("isGuideUser = ").append(isGuide);
                // commit writes the preference synchronously, so "is_new_account_login" is already
                // true by the time the batch and the listener callbacks below run.
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
                edit.putBoolean("is_new_account_login", true);
                edit.commit();
                // addLoginToken(true) and getClientTabList(true) each supply an INetRequest, and
                // the two are sent as one batch with the flag true.
                ServiceProvider.runBatchWithFlag(new INetRequest[]{ServiceProvider.addLoginToken(true), ServiceProvider.getClientTabList(true)}, true);
                if (this.listener != null) {
                    this.listener.onLoginSuccess();
                }
                ServiceProvider.postToMainHandler();
                return;
            }
            long errorCode = jsonObject.getNum("error_code");
            String errorMsg = jsonObject.getString("error_msg");
            String clickUrl = jsonObject.getString("click_url");
            if (this.listener != null) {
                this.listener.onLoginFailed(errorCode, errorMsg, clickUrl);
            }
            // Error codes -99 and -97 also show a toast after the listener is told. Other codes
            // rely on the listener alone.
            if (errorCode == -99 || errorCode == -97) {
                Methods.showToast("无法连接网络，请检查您的手机网络设置...", false);
            }
        }
    }
}
