/*
 * Password login starts here: loginWithAccount checks the global account and password, replaces
 * the password with its RSA-encrypted or MD5 form, and sends the request with loginStatusListener
 * as the listener. That listener is bound to this instance and reads the activities, callback,
 * handler and flags stored here for its post-login work. The static helpers open the third-party
 * login screen and start the tab-list routing step.
 */
package com.meltavex.mini.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;

/**
 * Login&redirect
 */

public class LoginUtils {
    BaseActivity baseActivity;
    Activity activity;
    String TAG = this.getClass().getSimpleName();

    String rsaPublicKey = null;
    String rsaModulus;
    String rsaExponent;
    /**
     * Created with the Looper of the thread that builds this object, which must have one; the
     * post-login task is posted to it.
     */
    Handler handler = new Handler();
    /**
     * Read by SetRenrenAccountManagerrTask only when showDesktopAfterLogin is false; defaults to
     * true.
     */
    boolean autoLaunchDesktop = true;

    LoginUtils$ILoginWithPhoneCallback callback;

    boolean isThirdLogin;

    final LoginStatusListener loginStatusListener = new LoginUtils$1(this);

    public LoginUtils() {
        super();
    }

    public LoginUtils(Activity activity, LoginUtils$ILoginWithPhoneCallback callback,
            boolean isThirdLogin, BaseActivity baseActivity,
            boolean autoLaunchDesktop) {
        super();
        this.isThirdLogin = isThirdLogin;
        this.baseActivity = baseActivity;
        this.activity = activity;
        this.callback = callback;
        this.autoLaunchDesktop = autoLaunchDesktop;
    }

    public static void startThirdLogin(int loginType) {
        // Clears the global credentials before opening WXEntryActivity with the login type.
        Variables.userAccount = "";
        Variables.password = "";
        Intent intent = new Intent(VarComponent.getFallbackActivity(),
                WXEntryActivity.class);
        intent.putExtra("is_third_login", true);
        intent.putExtra("login_type", loginType);
        VarComponent.getFallbackActivity().startActivity(intent);
    }

    static void sendLoginRequest(final Activity activity,
            final Activity activityToFinish,
            final boolean showDesktopAfterLogin, final boolean fromVisitor,
            final Intent intent, final String shareText) {
        // The getTabList reply drives the routing in LoginUtils$2, which also finishes
        // activityToFinish.
        ServiceProvider.getTabList(false, new LoginUtils$2(activity,
                showDesktopAfterLogin, fromVisitor, intent, shareText,
                activityToFinish));
    }

    /**
     * 发送登录请求<br>
     * 登录功能封装入口
     */
    public final void loginWithAccount(final Context context,
            final String account) {

        // The checks run in order, and each shows its own message and stops: empty account, empty
        // password, then Methods.containsChinese on the account and then on the password.
        if (Variables.userAccount == null
                || Variables.userAccount.length() == 0) {
            Toast.makeText(
                    context,
                    RenrenApplication
                            .getContext()
                            .getResources()
                            .getString(2131757226), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (Variables.password == null || Variables.password.length() == 0) {
            Toast.makeText(
                    context,
                    RenrenApplication.getContext().getResources()
                            .getString(2131757231), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        if (Methods.containsChinese(Variables.userAccount)) {
            Methods.showToast(
                    RenrenApplication.getContext().getResources()
                            .getString(2131757230), false);
            return;
        }
        if (Methods.containsChinese(Variables.password)) {
            Methods.showToast(
                    RenrenApplication.getContext().getResources()
                            .getString(2131757233), false);
            return;
        }

        // All three values are read again from RSA on each call, and rsaPublicKey chooses between
        // the two encodings.
        rsaPublicKey = RSA.getRKey();
        rsaModulus = RSA.getModulus();
        rsaExponent = RSA.getPublicExponent();

        if (rsaPublicKey != null) {
            try {
                // retryCount 1 records that the password was RSA-encrypted.
                Variables.password = RSA.encrypt(Variables.password, rsaModulus,
                        rsaExponent);
                RSA.retryCount = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a key the password is hashed instead, and retryCount 2 records that.
            Variables.password = Md5.toMd5(Variables.password);
            RSA.retryCount = 2;
        }

        // Checked again because Variables.password now holds the encoded form.
        if (Variables.userAccount != null
                && Variables.userAccount.length() > 0 && Variables.password != null
                && Variables.password.length() > 0) {

            if (callback != null) {
                callback.onLoginStart();
            }
            // Example: the MD5 path sets retryCount to 2, so rsaPublicKey becomes null and the
            // request carries no key; after RSA encryption retryCount is 1 and the key is sent.
            if (RSA.retryCount != 1) {
                // 当密码没有加密时重置
                rsaPublicKey = null;
            }

            // The result comes back through loginStatusListener.
            ServiceProvider.loginRequest(Variables.userAccount,
                    Variables.password, 1, null, rsaPublicKey, context,
                    loginStatusListener);
        }
    }
}
