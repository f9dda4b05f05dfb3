/*
 * Tracks whether a user who opened the live room as a logged-out visitor logs in during the visit.
 * The constructor records the login state at that moment and builds a login dialog, so the context
 * it receives must be an Activity. Both the dialog's success callback and updateThirdLoginState
 * compare the current login state against that record to set loggedInFromVisitor. returnToDesktop
 * reads that flag to decide whether to open the desktop screen.
 */
package com.meltavex.mini.android.live.visitor;

import com.meltavex.mini.android.login.LoginDialog$ILoginDialogLoginCallBack;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.login.LoginDialog;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

public class LiveVisitorManager {
    public boolean visitorMode = false;
    /** Set once the room user has been added after a visitor login, so it is added only once. */
    public boolean hasAddedRoomUser = false;
    private static String visitLoginAction = "action_visit_login_success";
    private String TAG;
    private Context mContext;
    /**
     * Login state recorded once at construction; later checks compare against it to detect a login
     * made since then.
     */
    boolean wasLoggedIn;
    boolean loggedInFromVisitor;
    private LoginDialog loginDialog;

    public LiveVisitorManager(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        wasLoggedIn = SettingManager.getInstance().isLoggedIn();
        loggedInFromVisitor = false;
        // The cast throws ClassCastException unless the constructor was given an Activity.
        loginDialog = new LoginDialog((Activity) mContext,
                R.style.CommentMoreActionDialogStyle, 0, null,
                new LoginDialog$ILoginDialogLoginCallBack() {

                    @Override
                    public final void onErrorCode(int arg0) {
                    }

                    @Override
                    public final void onFailure(String arg0) {
                        Methods.logInfo("LiveVisitorManager", arg0);

                    }

                    @Override
                    public void onLoginSuccess() {
                        // True only when logged out at construction and logged in now; a user who
                        // was already logged in stays false.
                        loggedInFromVisitor = !wasLoggedIn
                                && SettingManager.getInstance().isLoggedIn();
                    }

                    @Override
                    public final void onResponse(INetRequest arg0, JsonValue arg1) {
                    }
                }, 1);
    }

    /**
     * Same test as the dialog callback, for logins made elsewhere; on a new login it also
     * broadcasts visitLoginAction, otherwise it clears the flag.
     */
    public final void updateThirdLoginState() {
        if (!wasLoggedIn && SettingManager.getInstance().isLoggedIn()) {
            loggedInFromVisitor = true;
            Intent intent = new Intent();
            intent.setAction(visitLoginAction);
            mContext.sendBroadcast(intent);
            Methods.logInfo("jdoe", " "
                    + "-setThirdLoginState sendBroadcast ACTION_VISIT_LOGIN_SUCCESS");
        } else {
            loggedInFromVisitor = false;
        }
    }

    public final void showLoginDialog() {
        if (loginDialog != null) {
            // Resets to stage 0 on every call, even while already showing; the op log is submitted
            // only when the dialog is newly shown.
            loginDialog.resetStage(0);
            if (!loginDialog.isShowing()) {
                loginDialog.show();
                OpLog.forKey("Zr").setAction("Aa")
                        .submit();
            }
        }
    }

    public final void dismissLoginDialog() {
        if (loginDialog != null) {
            loginDialog.cancel();
            loginDialog.dismiss();
        }
    }

    /**
     * 返回新鲜事TAB
     */
    public final void returnToDesktop() {
        // Does nothing unless a login happened during this visit.
        if (loggedInFromVisitor) {
            Methods.logInfo("LiveVisitorManager", "访客模式在直播间点击返回跳到新鲜事tab");
            Intent intent = new Intent(mContext, NewDesktopActivity.class);
            intent.putExtra("autoLogin", false);
            mContext.startActivity(intent);
        }
    }
}
