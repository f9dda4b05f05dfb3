/*
 * Runs a Weibo login on top of the inherited Login state. init registers the SDK and creates the
 * SSO handler, beginLogin starts authorization, and onActivityResult must pass results to that
 * handler so that AuthListener receives the token. AuthListener stores the token and uid in this
 * object's fields and persists them, then either broadcasts an account-bind result or starts the
 * app login through LoginUtils. finishLogin then chooses between fetching the Weibo profile for
 * share binding, broadcasting a publisher registration, or reporting success.
 * RequestUserInfoListener turns the profile into stored settings and then a bind broadcast or a
 * login.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import org.json.JSONException;
import org.json.JSONObject;

public class WEIBOLogin extends Login implements LoginInterface {
    /**
     * accessToken and openId are set by AuthListener.onSuccess and read by loadUserInfo and
     * finishLogin, so they stay null until authorization succeeds.
     */
    String accessToken;
    SsoHandler ssoHandler;
    Oauth2AccessToken tokenInfo;
    String openId;

    // 授权页面重定向的url
    private static String redirectUrl = "https://api.weibo.com/oauth2/default.html";
    /**
     * Sent as login_type in every broadcast here and passed as the type argument in every
     * LoginUtils call.
     */
    static int loginType = 3;
    private static final String TAG = "WEIBOLOgin";

    /**
     * Must run before beginLogin, which calls authorize on the handler created here. The scope
     * list is passed as one comma-separated string.
     */
    @Override
    final void init() {
        AuthInfo authInfo = new AuthInfo(
                activity,
                ThirdConstant.weiboAppKey,
                redirectUrl,
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog," + "invitation_write");

        WbSdk.install(activity, authInfo);
        ssoHandler = new SsoHandler(activity);
    }



    @Override
    public final void closeActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final void beginLogin() {
        ssoHandler.authorize(new AuthListener(this));
        super.beginLogin();
    }

    /**
     * Sends the same request as requestUserInfo but reads the uid and token from the fields, so it
     * only works after onSuccess has set them. The response goes to RequestUserInfoListener.
     */
    @Override
    public final void loadUserInfo() {
        String userId = openId;      // 获取的是哪个用户的用户信息
        String token = accessToken;           // Token

        WeiboParameters requestParameters = new WeiboParameters(ThirdConstant.weiboAppKey);
        requestParameters.put("source", ThirdConstant.weiboAppKey);
        requestParameters.put("uid", userId);
        requestParameters.put("access_token", token);
        new AsyncWeiboRunner(activity).requestAsync("https://api.weibo.com/2/users/show.json",
                requestParameters, "GET", new RequestUserInfoListener(this, userId, token));
    }

    private void requestUserInfo(String openid, String token) {
        WeiboParameters requestParameters = new WeiboParameters(ThirdConstant.weiboAppKey);
        requestParameters.put("source", ThirdConstant.weiboAppKey);
        requestParameters.put("uid", openid);
        requestParameters.put("access_token", token);
        new AsyncWeiboRunner(activity).requestAsync("https://api.weibo.com/2/users/show.json",
                requestParameters, "GET", new RequestUserInfoListener(this, openid, token));
    }

    @Override
    public final void finishLogin(final boolean registerIfNoUser) {
        if (isBindThirdAccount) {
            // 绑定分享的时候走这个逻辑去获取用户信息
            requestUserInfo(openId, accessToken);
        } else if(isFromPublisher){
            // The broadcast is limited to this app's package and carries the same uid, type and
            // token that a regular login would use.
            Intent intent = new Intent();
            intent.putExtra("openid", openId);
            intent.putExtra("login_type", loginType);
            intent.putExtra("third_token", accessToken);
            intent.setAction("register_from_third_publisher");
            intent.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(intent);
            closeActivity();
        }else {
            LoginUtils.notifyLoginSuccess(openId, accessToken, WEIBOLogin.loginType, registerIfNoUser, this);
        }
    }

    @ProguardKeep
    public void responseWB(Intent intent) {

    }

    /**
     * 微博认证授权回调类。
     */
    class AuthListener implements WbAuthListener {

        private WEIBOLogin login;

        AuthListener(WEIBOLogin base) {
            this.login = base;
        }


        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // 从这里获取授权token 以及 uid
            tokenInfo = token;
            // When the session is not valid, the method returns without closing the activity or
            // reporting anything.
            if (tokenInfo.isSessionValid()) {
                accessToken = tokenInfo.getToken();
                openId = tokenInfo.getUid();
                Variables.lastShareUrl = openId;
                // The token is persisted before the branch, so both the bind path and the login
                // path find it stored.
                AccessTokenKeeper.writeAccessToken(activity, tokenInfo);
                // isBindAccount is a separate flag from isBindThirdAccount. Here the uid and token
                // go to the bind-account screen in a package-limited broadcast, and the activity
                // closes without any login request.
                if(isBindAccount){
                    Intent intent = new Intent();
                    intent.putExtra("openid", openId);
                    intent.putExtra("login_type", loginType);
                    intent.putExtra("third_token", accessToken);
                    intent.setAction(com.meltavex.mini.android.setting.BindAccountFragment.boundThirdAccountAction);
                    intent.setPackage(Methods.getApplication().getPackageName());
                    Methods.getApplication().sendBroadcast(intent);
                    if(activity != null){
                        activity.finish();
                    }
                }else{
                    // Otherwise the app login is requested with the outer login object, passing
                    // whether the flow started from visitor mode.
                    LoginUtils.requestLogin(activity, openId, accessToken, loginType, this.login.isFromVisitor, this.login);
                }
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
            new StringBuilder("sina 授权失败:").append(wbConnectErrorMessage.getErrorCode()).append(",")
                    .append(wbConnectErrorMessage.getErrorMessage());
            // A failure only finishes the activity; no toast or broadcast is sent.
            if(activity != null){
                activity.finish();
            }
        }

        @Override
        public void cancel() {
            Methods.showToast("登录取消", true);
            if(activity != null){
                activity.finish();
            }
        }



    }

    /**
     * 微博 OpenAPI 回调接口。
     */
    class RequestUserInfoListener implements RequestListener {


        /**
         * The uid and token are captured when the request is made, so the response uses those
         * values even if the outer fields change later. This accessToken shadows the outer field
         * of the same name.
         */
        private WEIBOLogin login;

        private String uid;
        private String accessToken;


        RequestUserInfoListener(WEIBOLogin base, String uid, String accessToken) {
            this.login = base;
            this.uid = uid;
            this.accessToken = accessToken;
        }

        @Override
        public void onComplete(final String response) {
            // An empty or null response does nothing and leaves the activity open.
            if (!TextUtils.isEmpty(response)) {
                try {
                    JSONObject userJson = new JSONObject(response);
                    // A missing key throws JSONException. A failure is then reported and the
                    // activity is closed.
                    String wbHeadUrl = userJson.getString("avatar_large");
                    String wbGender = userJson.getString("gender");
                    String wbName = userJson.getString("name");

                    // Any value other than "m", such as "f" or "n", maps to the female label.
                    wbGender = "m".equals(wbGender) ? "男生" : "女生";
                    // The avatar and gender are saved before the branch, so both the bind path and
                    // the login path leave them in SettingManager.
                    SettingManager.getInstance().setThirdLoginHeadUrl(wbHeadUrl);
                    SettingManager.getInstance().setThirdLoginGender(wbGender);
                    // In share-bind mode the name is broadcast with auth_result true and saved
                    // through AccessTokenKeeper, and then the activity closes. Otherwise loading
                    // the avatar and logging in are handed to LoginUtils with the captured uid and
                    // token.
                    if (isBindThirdAccount) {
                        Intent intent = new Intent();
                        intent.putExtra("name", wbName);
                        intent.putExtra("auth_result", true);
                        intent.setAction(com.meltavex.mini.android.setting.ThirdShareSettingFragment.boundShareAction);
                        AccessTokenKeeper.writeUserName(activity, wbName);
                        Methods.getApplication().sendBroadcast(intent);
                        closeActivity();
                    } else {
                        LoginUtils.loadHeadAndLogin(activity.getApplicationContext(), wbName, wbGender, wbHeadUrl, uid, accessToken,WEIBOLogin.loginType,this.login);
                    }
                    new StringBuilder("wbHeadUrl:").append(wbHeadUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isBindThirdAccount) {
                        Intent intent = new Intent();
                        intent.putExtra("auth_result", false);
                        intent.setAction(com.meltavex.mini.android.setting.ThirdShareSettingFragment.boundShareAction);
                        Methods.getApplication().sendBroadcast(intent);
                    }
                    closeActivity();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            // Only bind share reports failure. In other modes the activity is closed.
            if (isBindThirdAccount) {
                Intent intent = new Intent();
                intent.putExtra("auth_result", false);
                intent.setAction(com.meltavex.mini.android.setting.ThirdShareSettingFragment.boundShareAction);
                Methods.getApplication().sendBroadcast(intent);
                closeActivity();
            } else {
                closeActivity();
            }
            e.getMessage();
        }
    }
    @Override
    @ProguardKeep
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ssoHandler stays null until init runs, so results that arrive earlier are ignored. After
        // init, this call passes the result to the SDK, which is how AuthListener gets called.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
