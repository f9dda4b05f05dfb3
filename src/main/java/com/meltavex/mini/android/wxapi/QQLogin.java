/*
 * Runs the QQ login on top of Login and serves as the LoginInterface that LoginUtils reports to.
 * init must run before beginLogin or loadUserInfo, because it creates the Tencent instance they
 * use. beginLogin gets the open id and token; in bind mode it broadcasts them and finishes, and
 * otherwise it passes them to LoginUtils.requestLogin with login type 1. loadUserInfo reads the QQ
 * profile and hands nickname, gender and avatar url to LoginUtils.loadHeadAndLogin. finishLogin
 * either broadcasts the publisher registration or calls LoginUtils.notifyLoginSuccess.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;

import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.setting.BindAccountFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQLogin extends Login implements LoginInterface {
    private static final String TAG = "QQLogin";
    private int status;
    /**
     * accessToken and openId are filled by beginLogin's callback and read later by finishLogin and
     * the profile callbacks, so those must run after a successful login.
     */
    String accessToken;
    String openId;
    private Tencent tencent;

    @Override
    public final void beginLogin() {
        // If openid or access_token is missing, the activity closes before the fields are used.
        tencent.login(this, "get_simple_userinfo", new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jSONObject = (JSONObject) response;
                try {
                    // openId is stored in Variables.lastShareUrl before access_token is read, so a
                    // response without access_token still leaves the new open id there.
                    openId = ((JSONObject) response).getString("openid");
                    Variables.lastShareUrl = openId;
                    accessToken = ((JSONObject) response).getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeActivity();
                    return;
                }
                StringBuilder sb = new StringBuilder("onComplete:");
                sb.append(jSONObject.toString());
                // Bind mode skips the server login: the credentials go to BindAccountFragment's
                // receiver in this package with login_type 1, and the activity finishes.
                if (isBindAccount) {
                    Intent intent = new Intent();
                    intent.putExtra("openid", openId);
                    intent.putExtra("login_type", 1);
                    intent.putExtra("third_token", accessToken);
                    intent.setAction(BindAccountFragment.boundThirdAccountAction);
                    intent.setPackage(Methods.getApplication().getPackageName());
                    Methods.getApplication().sendBroadcast(intent);
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                // isFromVisitor goes in as the int that LoginUtils forwards to account creation.
                LoginUtils.requestLogin(activity, openId, accessToken, 1, isFromVisitor, QQLogin.this);
            }

            @Override
            public void onError(UiError uiError) {
                // An SDK error or a cancel finishes the activity without any LoginInterface call,
                // and only a cancel shows a toast.
                if (activity != null) {
                    activity.finish();
                }
                StringBuilder sb = new StringBuilder("onError:");
                sb.append(uiError.toString());
            }

            @Override
            public void onCancel() {
                if (activity != null) {
                    activity.finish();
                }
                Methods.showToast("登录取消", true);
            }
        });
        // The base beginLogin runs right after the QQ login request starts, not after it
        // completes.
        super.beginLogin();
    }

    @Override
    public final void closeActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void init() {
        // This reads activity, so the base class must have set it before init runs.
        tencent = Tencent.createInstance(ThirdConstant.qqAppId, activity.getApplicationContext());
    }

    @Override
    public final void finishLogin(boolean z) {
        // Publisher mode reports the credentials under register_from_third_publisher and closes
        // without notifyLoginSuccess. The login flag and new-user key stay unchanged, and z is not
        // used on this path.
        if (isFromPublisher) {
            Intent intent = new Intent();
            intent.putExtra("openid", openId);
            intent.putExtra("login_type", 1);
            intent.putExtra("third_token", accessToken);
            intent.setAction("register_from_third_publisher");
            intent.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(intent);
            closeActivity();
            return;
        }
        // Otherwise z becomes the login flag, and notifyLoginSuccess closes the activity through
        // closeActivity.
        LoginUtils.notifyLoginSuccess(openId, accessToken, 1, z, this);
    }

    @ProguardKeep
    public void responseWB(Intent intent) {
    }

    /**
     * Reads the profile. Gender gets "生" appended, e.g. "男" becomes "男生". Head url and gender are
     * saved to SettingManager before the avatar load starts. A missing key throws JSONException
     * and ends the flow with no LoginInterface call and closes the activity, as onError does;
     * onCancel leaves the activity open.
     */
    @Override
    public final void loadUserInfo() {
        // The request is built from the activity and the token held by the tencent instance
        // created in init.
        new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jSONObject = (JSONObject) response;
                try {
                    String string = ((JSONObject) response).getString("figureurl_qq_2");
                    String gender = ((JSONObject) response).getString("gender") + "生";
                    String sanitizeNickname = LoginUtils.sanitizeNickname(((JSONObject) response).getString("nickname"));
                    SettingManager.getInstance().setThirdLoginHeadUrl(string);
                    SettingManager.getInstance().setThirdLoginGender(gender);
                    // The gender with its appended suffix goes both to SettingManager and to
                    // loadHeadAndLogin, so Variables.lastPhotoPath receives the same text.
                    LoginUtils.loadHeadAndLogin(activity.getApplicationContext(), sanitizeNickname, gender, string, openId, accessToken, 1, QQLogin.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeActivity();
                }
                StringBuilder sb5 = new StringBuilder("onComplete:");
                sb5.append(jSONObject.toString());
            }

            @Override
            public void onError(UiError uiError) {
                StringBuilder sb = new StringBuilder("onError:");
                sb.append(uiError.toString());
                closeActivity();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Same steps and outcomes as loadUserInfo.
     */
    private void fetchUserInfo() {
        // The UserInfo request uses the activity, while loadHeadAndLogin gets the application
        // context.
        new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jSONObject = (JSONObject) response;
                try {
                    String string = ((JSONObject) response).getString("figureurl_qq_2");
                    String gender = ((JSONObject) response).getString("gender") + "生";
                    String sanitizeNickname = LoginUtils.sanitizeNickname(((JSONObject) response).getString("nickname"));
                    SettingManager.getInstance().setThirdLoginHeadUrl(string);
                    SettingManager.getInstance().setThirdLoginGender(gender);
                    LoginUtils.loadHeadAndLogin(activity.getApplicationContext(), sanitizeNickname, gender, string, openId, accessToken, 1, QQLogin.this);
                } catch (JSONException e) {
                    e.printStackTrace();
                    closeActivity();
                }
                StringBuilder sb3 = new StringBuilder("onComplete:");
                sb3.append(jSONObject.toString());
            }

            @Override
            public void onError(UiError uiError) {
                StringBuilder sb = new StringBuilder("onError:");
                sb.append(uiError.toString());
                // An SDK error closes the activity without a LoginInterface call, as in
                // loadUserInfo.
                closeActivity();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
