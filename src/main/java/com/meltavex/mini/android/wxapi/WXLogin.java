/*
 * Runs a WeChat login or account binding through the WeChat SDK: init registers the app and lets
 * the SDK parse the hosting activity's intent, beginLogin sends an auth request, and onResp reacts
 * to the result. A successful auth response starts WXLogin$2 on a new thread, whose message to
 * mHandler leads to onAccessTokenFetched, which either broadcasts the token for binding or
 * reauthorization or asks LoginUtils to log in. The isFromPublisher, isBindAccount and
 * isReAuthorize flags are written to the tag_flag preferences when extras are read and loaded back
 * from them before acting on a response; finishLogin(boolean) clears them.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.setting.BindAccountFragment;
import com.meltavex.mini.android.utils.Methods;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth$Req;
import com.tencent.mm.sdk.modelmsg.SendAuth$Resp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import android.content.Context;

public class WXLogin extends Login implements LoginInterface {
    private static final String AUTHORIZATION_CODE_GRANT = "authorization_code";
    private static final int MSG_LOGIN_FAILURE = 1001;
    private static final int MSG_LOGIN_SUCCESS = 1000;
    private static final String TAG = "WXLogin";
    String accessToken;
    /**
     * Created with this instance; a 1000 or 1001 posted from WXLogin$2 runs onAccessTokenFetched
     * or showNetworkErrorToast on the handler's thread. onDestroy sets it to null.
     */
    Handler mHandler = new WXLogin$1(this);
    String openId;
    /**
     * Login type value put into every broadcast and LoginUtils call made from this class.
     */
    static int loginTypeWeixin = 2;

    // Called by the handler once the access token has been fetched.
    static void onAccessTokenFetched(WXLogin login) {
        // Flags are reloaded without clearing, so finishLogin(boolean) can still read them
        // afterward.
        login.loadLoginFlags(false);
        // Binding takes precedence over reauthorization: openid, type and token are broadcast only
        // to this app's package, the host activity is closed, and no login request is made.
        if (login.isBindAccount) {
            Intent secondRegIntent = new Intent();
            secondRegIntent.putExtra("openid", login.openId);
            secondRegIntent.putExtra("login_type", loginTypeWeixin);
            secondRegIntent.putExtra("third_token", login.accessToken);
            secondRegIntent.setAction(BindAccountFragment.boundThirdAccountAction);
            secondRegIntent.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(secondRegIntent);
            if (login.activity != null) {
                login.activity.finish();
            }
            return;
        }
        // Reauthorization broadcasts the same three extras on its own action and leaves the
        // activity open.
        if (login.isReAuthorize) {
            Intent secondRegIntent2 = new Intent("action_weixin_re_authorize_success");
            secondRegIntent2.putExtra("openid", login.openId);
            secondRegIntent2.putExtra("login_type", loginTypeWeixin);
            secondRegIntent2.putExtra("third_token", login.accessToken);
            secondRegIntent2.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(secondRegIntent2);
            return;
        }
        // Neither flag set: an ordinary login request is made with the fetched openid and token.
        LoginUtils.requestLogin(Methods.getApplication(), login.openId, login.accessToken, loginTypeWeixin, login.isFromVisitor, login);
    }

    // Called by the handler when the access token request failed.
    static void showNetworkErrorToast(WXLogin login) {
        Methods.showToast("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", true);
    }

    /**
     * Copies the three flags from tag_flag, each defaulting to false; with isClear true the whole
     * file is wiped afterward, so a second load returns false for all three.
     */
    final void loadLoginFlags(boolean isClear) {
        SharedPreferences shared = Methods.getApplication().getSharedPreferences("tag_flag", Context.MODE_PRIVATE);
        this.isFromPublisher = shared.getBoolean("is_from_publisher", false);
        this.isBindAccount = shared.getBoolean("is_bind_account", false);
        this.isReAuthorize = shared.getBoolean("is_re_authorize", false);
        if (isClear) {
            shared.edit().clear().commit();
        }
    }

    @Override
    public final void readIntentExtras() {
        super.readIntentExtras();
        // Persists the current flags after the base class has read its extras; clearing first
        // drops any flags left from an earlier login, and each put is committed at once.
        SharedPreferences.Editor editor = Methods.getApplication().getSharedPreferences("tag_flag", Context.MODE_PRIVATE).edit();
        editor.clear().commit();
        editor.putBoolean("is_from_publisher", this.isFromPublisher).commit();
        editor.putBoolean("is_bind_account", this.isBindAccount).commit();
        editor.putBoolean("is_re_authorize", this.isReAuthorize).commit();
    }

    @Override
    public final void beginLogin() {
        // The request is sent before the base class's beginLogin runs; its result comes back later
        // through onResp.
        SendAuth$Req req = new SendAuth$Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_exampleapp";
        this.wxApi.sendReq(req);
        super.beginLogin();
    }

    private void saveLoginFlags() {
        // Same write as readIntentExtras, without calling the base class.
        SharedPreferences.Editor editor = Methods.getApplication().getSharedPreferences("tag_flag", Context.MODE_PRIVATE).edit();
        editor.clear().commit();
        editor.putBoolean("is_from_publisher", this.isFromPublisher).commit();
        editor.putBoolean("is_bind_account", this.isBindAccount).commit();
        editor.putBoolean("is_re_authorize", this.isReAuthorize).commit();
    }

    private void handleAuthResponse(BaseResp baseResp) {
        // Same dispatch as the success case of onResp: an auth response starts the token exchange
        // on a new thread, anything else shows the error toast.
        if (baseResp instanceof SendAuth$Resp) {
            new Thread(new WXLogin$2(this, baseResp)).start();
            return;
        }
        Methods.showToast("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", true);
    }

    private static void showNetworkError() {
        Methods.showToast("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", true);
    }

    private void finishLogin() {
        // Same branching as onAccessTokenFetched, run on this instance directly instead of through
        // the handler.
        loadLoginFlags(false);
        if (this.isBindAccount) {
            Intent secondRegIntent = new Intent();
            secondRegIntent.putExtra("openid", this.openId);
            secondRegIntent.putExtra("login_type", loginTypeWeixin);
            secondRegIntent.putExtra("third_token", this.accessToken);
            secondRegIntent.setAction(BindAccountFragment.boundThirdAccountAction);
            secondRegIntent.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(secondRegIntent);
            if (this.activity != null) {
                this.activity.finish();
                return;
            }
            return;
        }
        if (this.isReAuthorize) {
            Intent secondRegIntent2 = new Intent("action_weixin_re_authorize_success");
            secondRegIntent2.putExtra("openid", this.openId);
            secondRegIntent2.putExtra("login_type", loginTypeWeixin);
            secondRegIntent2.putExtra("third_token", this.accessToken);
            secondRegIntent2.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(secondRegIntent2);
            return;
        }
        LoginUtils.requestLogin(Methods.getApplication(), this.openId, this.accessToken, loginTypeWeixin, this.isFromVisitor, this);
    }

    private void fetchUserInfo() {
        new Thread(new WXLogin$3(this)).start();
    }

    @Override
    public final void loadUserInfo() {
        // The profile fetch runs off the calling thread; WXLogin$3 passes this instance on to
        // LoginUtils.loadHeadAndLogin.
        new Thread(new WXLogin$3(this)).start();
    }

    @Override
    public final void closeActivity() {
        if (this.activity != null) {
            this.activity.finish();
        }
    }

    /**
     * Null until init runs, so beginLogin must be called after init.
     */
    private IWXAPI wxApi = null;

    @Override
    final void init() {
        // handleIntent gets the activity as event handler, so a response carried by the launching
        // intent reaches that activity's onResp; its exceptions are only printed.
        this.wxApi = WXAPIFactory.createWXAPI(this.activity.getApplicationContext(), ThirdConstant.wxAppId, false);
        this.wxApi.registerApp(ThirdConstant.wxAppId);
        try {
            this.wxApi.handleIntent(this.activity.getIntent(), this.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void finishLogin(boolean isRegister) {
        // Loads and then clears tag_flag, so the flags apply to this one login. A login started
        // from the publisher broadcasts the token on register_from_third_publisher and closes the
        // activity; any other goes to LoginUtils.notifyLoginSuccess with isRegister.
        loadLoginFlags(true);
        if (this.isFromPublisher) {
            Intent intent = new Intent();
            intent.putExtra("openid", this.openId);
            intent.putExtra("login_type", loginTypeWeixin);
            intent.putExtra("third_token", this.accessToken);
            intent.setAction("register_from_third_publisher");
            intent.setPackage(Methods.getApplication().getPackageName());
            Methods.getApplication().sendBroadcast(intent);
            closeActivity();
            return;
        }
        LoginUtils.notifyLoginSuccess(this.openId, this.accessToken, loginTypeWeixin, isRegister, this);
    }

    @ProguardKeep
    public void responseWB(Intent intent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mHandler != null) {
            this.mHandler = null;
        }
    }

    @ProguardKeep
    public void onResp(BaseResp baseResp) {
        new StringBuilder("WXresponse=").append(baseResp.errCode);
        // errCode picks the outcome: 0 with an auth response starts the token exchange, 0 with any
        // other response shows the error toast, and -4, -3, -2, -1 or any unknown code each show
        // their own toast and close the host activity if one is attached.
        switch (baseResp.errCode) {
            case -4:
                new StringBuilder("WXresponse=").append(baseResp.getType());
                Methods.showToast("\u767b\u5f55\u88ab\u62d2\u7edd", true);
                if (this.activity != null) {
                    this.activity.finish();
                    return;
                }
                return;
            case -3:
                new StringBuilder("WXresponse=").append(baseResp.toString());
                Methods.showToast("\u767b\u5f55\u5931\u8d25", true);
                if (this.activity != null) {
                    this.activity.finish();
                    return;
                }
                return;
            case -2:
                Methods.showToast("\u767b\u5f55\u53d6\u6d88", true);
                if (this.activity != null) {
                    this.activity.finish();
                    return;
                }
                return;
            case -1:
            default:
                Methods.showToast("\u767b\u5f55\u8fd4\u56de", true);
                if (this.activity != null) {
                    this.activity.finish();
                    return;
                }
                return;
            case 0:
                new StringBuilder("WXresponse=").append(baseResp.toString());
                if (!(baseResp instanceof SendAuth$Resp)) {
                    Methods.showToast("\u7f51\u7edc\u65e0\u6cd5\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc", true);
                    return;
                } else {
                    // WXLogin$2 does the network work off this thread and reports back through
                    // mHandler.
                    new Thread(new WXLogin$2(this, baseResp)).start();
                    return;
                }
        }
    }
}
