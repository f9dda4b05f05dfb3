/*
 * Wraps a LoginRegistView in a dialog and relays its events to a
 * LoginDialog$ILoginDialogLoginCallBack. initView builds the view from stage, activity,
 * registerMode and loginType, so constructors must assign those fields before calling it; the
 * view's content is attached later in onCreate. Success or cancellation closes the dialog, and
 * every dismiss hides the soft keyboard first.
 */
package com.meltavex.mini.android.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

public class LoginDialog extends Dialog implements LoginRegistView$ILoginCallBack {
    private Context mContext;

    private LoginDialog$ILoginDialogLoginCallBack callback;

    private int loginType = 0;

    private BaseActivity activity;

    private int stage;

    private View mContentView;

    private boolean registerMode = false;

    private LoginRegistView registView;

    /**
     * The private constructors leave stage at 0, activity and callback null and registerMode
     * false, unlike the public constructor, where stage 0 turns on registerMode.
     */
    private LoginDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LoginDialog(Activity context, int dialogType, int stage, BaseActivity activity,
            LoginDialog$ILoginDialogLoginCallBack callback, int loginType) {
        // Dialog's second argument is a theme resource id.
        super(context, 2131820763);
        this.mContext = context;
        this.stage = stage;
        this.loginType = loginType;
        this.activity = activity;
        this.callback = callback;
        // Only stage 0 starts the view in register mode.
        if (this.stage == 0) {
            registerMode = true;
        }
        initView();
    }

    private LoginDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
            int loginType) {
        super(context, cancelable, cancelListener);
        mContext = context;
        this.loginType = loginType;
        initView();
    }

    private LoginDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        initView();
    }

    private void initView() {
        registView = new LoginRegistView(mContext, stage, activity, registerMode, this, loginType);
        registView.setCallBack(this);
        mContentView = registView.getContentView();
    }

    /*
     * (non-Javadoc)
     * @see com.meltavex.mini.android.login.LoginRegistView.ILoginCallBack#
     * onLoginError(long, java.lang.String, java.lang.String)
     */
    @Override
    public final void onLoginError(long code, String message, String moreInfo) {
        // With no callback the error is dropped and the dialog stays open.
        if (callback != null) {
            callback.onFailure(message);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.meltavex.mini.android.login.LoginRegistView.ILoginCallBack#
     * onLoginSuccess()
     */
    @Override
    public final void onLoginSuccess() {
        // The callback runs before the dialog closes; cancel also notifies any cancel listener.
        if (callback != null) {
            callback.onLoginSuccess();
        }
        cancel();
        dismiss();
    }

    @Override
    public final void onCancelled() {
        cancel();
        dismiss();

    }

    @Override
    public void dismiss() {
        if (registView != null) {
            // The keyboard is hidden before the window goes away.
            registView.hideKeyboard();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        final Window window = getWindow();
        // This animation is cleared 500 ms later on the application handler, so it affects only
        // the show transition; window is final so the Runnable can capture it.
        window.setWindowAnimations(2131821126);
        // 动画播放后清除窗口动画
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                window.setWindowAnimations(0);
            }

        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wlp = window.getAttributes();
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // The width is 7/8 of the screen width and the height 28 px more; a 1080 px screen gives
        // 945 x 973.
        wlp.width = width * 7 / 8;
        wlp.height = wlp.width + 28;
        window.setAttributes(wlp);
    }

    @Override
    public final void onNetResponse(INetRequest request, JsonValue jsonValue) {
        // This needs a non-null callback, which only the public constructor supplies.
        callback.onResponse(request, jsonValue);

    }

    @Override
    public final void onViewClicked(int type) {
        callback.onErrorCode(type);
    }

    public final void resetStage(int stage) {
        // registerMode is not recomputed here; only the view's mode changes.
        this.stage = stage;
        if (registView != null) {
            registView.setViewMode(this.stage);
        }
    }
}
