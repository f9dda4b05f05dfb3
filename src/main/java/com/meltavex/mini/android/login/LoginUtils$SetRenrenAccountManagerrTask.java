/*
 * Stores the logged-in account through RenrenAccountManager on a background thread, then routes
 * the user onward on the main thread. After execution it clears verify-code state and broadcasts
 * the account name. It then either hands new third-party users to LoginUtils.sendLoginRequest or
 * starts the desktop, or the activity named in the intent's from extra, itself. It then fires the
 * caller's finish and success callbacks, decrements ThirdAppShare.pendingCount, reopens
 * AuthActivity for choose-user requests, and closes baseActivity when it routed the user itself.
 */
package com.meltavex.mini.android.login;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;

import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.thirdapp.share.ThirdAppShare;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.renren_account_manager.activity.AuthActivity;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

public class LoginUtils$SetRenrenAccountManagerrTask extends AsyncTask {

    private LoginUtils loginUtils;

    private String TAG = getClass().getSimpleName();

    /**
     * Set only by finishRunnable; while it is false, finish() reschedules instead of closing
     * baseActivity.
     */
    boolean finished = false;

    private Runnable finishRunnable = new LoginUtils$SetRenrenAccountManagerrTask$1(this);

    private boolean isThirdLogin;

    private BaseActivity baseActivity;

    private Activity activity;

    private Intent intent;

    private RenrenAccountManager accountManager;

    /**
     * Read from the launching intent and true when the extra is absent; it selects the desktop
     * branch in handleLoginResult.
     */
    private boolean showDesktopAfterLogin;

    private String shareText;

    private LoginUtils$SetRenrenAccountManagerrTask(LoginUtils loginUtils,
            boolean isThirdLogin) {
        this.loginUtils = loginUtils;
        this.isThirdLogin = isThirdLogin;
    }

    /**
     * @param isThirdLogin
     *            判断用户是否是第三方登录
     */
    public LoginUtils$SetRenrenAccountManagerrTask(LoginUtils loginUtils,
            boolean isThirdLogin, BaseActivity baseActivity,
            Activity activity) {
        this.loginUtils = loginUtils;
        this.isThirdLogin = isThirdLogin;
        this.baseActivity = baseActivity;
        this.activity = activity;
        // The activity must have an intent, since it is dereferenced below and given to the
        // account manager.
        this.intent = activity.getIntent();
        accountManager = new RenrenAccountManager(activity, intent);
        this.showDesktopAfterLogin = intent.getBooleanExtra(
                "showDesktopAfterLogin", true);
        // EXTRA_TEXT of that intent, or null; it is forwarded to SEND targets and to
        // sendLoginRequest.
        shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
    }

    private void setCallback(LoginUtils$ILoginWithPhoneCallback callback) {
        loginUtils.callback = callback;
    }

    private void handleLoginResult() {
        Methods.logInfo(TAG, ">>onPostExecute()");
        boolean finish = false;
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            LoginStatusHelper.clearLoginVerifyCode();
        }

        // Set only the first time; a non-zero startTime from an earlier run is kept.
        if (Variables.startTime == 0) {
            Variables.startTime = System.currentTimeMillis();
        }

        Intent lol = new Intent();
        // The action string comes from a resource, and receivers get the account name under the
        // key name.
        lol.setAction(activity.getResources().getString(2131755341));
        lol.putExtra("name", Variables.userAccount);
        activity.sendBroadcast(lol);
        if (showDesktopAfterLogin) {
            // New third-party users are passed to sendLoginRequest, where LoginUtils$2 routes them
            // and closes baseActivity, so the local finish stays false here.
            if (isThirdLogin
                    && SettingManager.getInstance()
                            .isThirdLoginNewUser()) {
                LoginUtils.sendLoginRequest(activity, baseActivity, true,
                        true, intent, shareText);
            } else {
                if (activity instanceof VisitorsHomePage) {
                    ((VisitorsHomePage) activity).setAnimationEnabled(false);
                }
                activity.sendBroadcast(new Intent(
                        WelcomeActivity.finishWelcomeAction));
                Intent intent = new Intent(activity, NewDesktopActivity.class);
                intent.putExtra("autoLogin", false);
                Methods.logInfo(TAG, "startActivity");
                activity.startActivity(intent);
                // finish() schedules a close one second later through finishRunnable, and the flag
                // set below also closes baseActivity at the end of this method.
                finish();
                finish = true;
            }
        } else {
            // Unlike the desktop branch, handing off here also needs autoLaunchDesktop, and
            // fromVisitor is passed as false; otherwise routing falls to the from extra.
            if (isThirdLogin
                    && (SettingManager.getInstance()
                            .isThirdLoginNewUser()) && loginUtils.autoLaunchDesktop) {
                LoginUtils.sendLoginRequest(activity, baseActivity, true,
                        false, intent, shareText);
            } else {
                activity.sendBroadcast(new Intent(
                        WelcomeActivity.finishWelcomeAction));
                if (intent != null) {
                    Bundle paras = intent.getExtras();
                    String from = intent.getStringExtra("from");
                    if (from != null) {
                        Intent intent = new Intent();
                        intent.setClassName(activity, from);

                        Bundle subPara = paras.getBundle("args");
                        // 第三方应用分享
                        if (from.equals("com.meltavex.mini.android.publisher.InputPublisherActivity")
                                && subPara != null
                                && "TO_RENREN".equals(subPara
                                        .getString("sendType"))) {
                            intent.setAction("third_app_share_to_news_feed");
                            intent.putExtras(paras);
                            activity.startActivity(intent);

                        } else if (activity.getIntent() == null
                                || !activity.getIntent().getBooleanExtra(
                                        "getSessionKey", false)) {
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, shareText);
                            // this.intent is the field captured in the constructor; the local
                            // variable named intent hides it inside this block.
                            intent.putExtras(this.intent);
                            activity.startActivity(intent);
                        }
                    }
                }
                // Set even when from is missing and nothing was started, so baseActivity is still
                // closed.
                finish = true;
            }

        }
        // onLoginFinish runs before onLoginSuccess on every branch, including the hand-off ones.
        if (loginUtils.callback != null) {
            loginUtils.callback.onLoginFinish();
        }
        if (loginUtils.callback != null) {
            loginUtils.callback.onLoginSuccess();
        }

        Methods.logInfo(TAG, "dialog.dismiss");

        // Read again from the activity, so it reflects any later setIntent rather than the intent
        // captured in the constructor.
        Intent intent = activity.getIntent();

        if (intent != null) {
            intent.putExtra("messageType", false);
            // Decremented once per call whenever the activity has an intent, whatever branch was
            // taken.
            ThirdAppShare.pendingCount--;
        }
        // Choose-user requests reopen AuthActivity with the client's auth parameters copied from
        // the current intent.
        if (intent != null
                && intent.getBooleanExtra("isChooseUser", false)) {
            Intent chooseUserIntent = new Intent(activity,
                    AuthActivity.class);
            chooseUserIntent.putExtra("isChooseUser", true);
            chooseUserIntent.putExtra("key_api_version",
                    intent.getStringExtra("key_api_version"));
            chooseUserIntent.putExtra("key_client_id",
                    intent.getStringExtra("key_client_id"));
            chooseUserIntent.putExtra("key_client_info",
                    intent.getStringExtra("key_client_info"));
            chooseUserIntent.putExtra("key_scope",
                    intent.getStringExtra("key_scope"));
            chooseUserIntent.putExtra("key_token_type",
                    intent.getStringExtra("key_token_type"));
            chooseUserIntent.putExtra("accountAuthenticatorResponse",
                    (Parcelable) intent.getParcelableExtra("accountAuthenticatorResponse"));
            activity.startActivity(chooseUserIntent);
        }
        // Closes only when this method routed the user itself; the hand-off paths leave closing to
        // LoginUtils$2.
        if (baseActivity != null && finish) {
            activity.overridePendingTransition(0, 0);
            baseActivity.finishWithoutHooks(false);
        }
        Methods.logDebugMessage(this, "rren", "finish");
    }

    private Void loginAccount() {
        // Uses the global Variables account and password as they stand when the background thread
        // runs.
        accountManager
                .setDefaultAccount2(new RenrenAccountManager.AccountInfo(Variables.userAccount,
                        Variables.password));
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loginAccount();
    }

    /**
     * finishRunnable sets finished before calling back in, so the second pass takes the else
     * branch and the cycle ends after one delay.
     */
    public final void finish() {
        // Until the delayed runnable marks the task as finished, retry after one second
        if (!finished) {
            loginUtils.handler.postDelayed(finishRunnable, 1000L);
        } else {
            if (baseActivity != null) {
                baseActivity.finishWithoutHooks(false);
            }
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        handleLoginResult();
    }

}
