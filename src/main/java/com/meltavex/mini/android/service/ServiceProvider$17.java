/*
 * Handles the reply to a login made with an account, login type and openId. Both the per-call
 * listener and the static ServiceProvider.loginStatusListener see the raw reply first. On success,
 * the account fields go into Variables, and the stored account row for the uid is deleted. The
 * session is then saved, TalkManager is initialised, the client tab list is requested, and both
 * listeners hear of success. On error, only the per-call listener receives the code, message and
 * click URL.
 */
package com.meltavex.mini.android.service;

import android.content.Context;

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

final class ServiceProvider$17 implements INetResponse {
    private Context context;
    private LoginStatusListener listener;
    private String account;
    private int loginType;
    private String openId;

    ServiceProvider$17(LoginStatusListener loginStatusListener, String account, int loginType, String openId, Context context) {
        this.listener = loginStatusListener;
        this.account = account;
        this.loginType = loginType;
        this.openId = openId;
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
        // A reply that is not a JsonObject triggers neither the success nor the failure callbacks,
        // only the raw-reply calls above.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject, false)) {
                // The uid number is kept as its decimal errorMsg, for example 12345 becomes "12345".
                Variables.userAccount = new StringBuilder().append(jsonObject.getNum("uid")).toString();
                Variables.userEmail = this.account;
                Variables.loginType = this.loginType;
                Variables.openId = this.openId;
                // A NotFoundDAOException from the DAO lookup is printed and login carries on, so
                // saving the session does not depend on the delete.
                try {
                    ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).deleteAccount(this.context, jsonObject.getNum("uid"));
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                // saveLoginSession runs before initUserInfo, so the Variables and secretKey values
                // that the next line reads are read after the session is saved.
                ServiceProvider.saveLoginSession(jsonObject, this.context);
                TalkManager.INSTANCE.initUserInfo(RenrenApplication.getInstance(), Variables.user_name, Variables.user_id, ServiceProvider.secretKey, true);
                // The tab list is requested with false, while ServiceProvider$2 passes true and
                // sends it in a batch.
                ServiceProvider.getClientTabList(false);
                if (this.listener != null) {
                    this.listener.onLoginSuccess();
                }
                if (ServiceProvider.loginStatusListener != null) {
                    ServiceProvider.loginStatusListener.onLoginSuccess();
                    return;
                }
                return;
            }
            // The error details go only to the per-call listener. The static listener has already
            // seen the raw reply above and gets no failure call.
            long errorCode = jsonObject.getNum("error_code");
            String errorMsg = jsonObject.getString("error_msg");
            String clickUrl = jsonObject.getString("click_url");
            if (this.listener != null) {
                this.listener.onLoginFailed(errorCode, errorMsg, clickUrl);
            }
        }
    }
}
