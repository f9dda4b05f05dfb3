/*
 * Lets the user set a new password, either by entering the old one or, when a login verification
 * code is stored, without it. The title-bar button runs checkAndSubmit, which validates the three
 * fields and calls ServiceProvider.changePassword. handleSetPasswordResponse then hands a result
 * of 1 to submitByMode. In mode 1 (modeChangeLogin), submitByMode logs in again with the new
 * password, RSA-encrypted or MD5-hashed, before showResultAndFinish runs; in any other mode it
 * finishes at once. The progress runnables use progressDialog, which only createContentView
 * builds, so the submit paths assume the content view already exists.
 */
package com.meltavex.mini.android.loginfree.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.TipsDialog;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class ChangePasswordFragment extends MiniPublishFragment {
    /**
     * Both this and modeChangeNormal keep the default 0, which is the value launch stores for
     * verification-code mode; with it, submitByMode finishes without a new login.
     */
    private static int modeDefault;
    private static int modeChangeNormal;// 改变普通密码
    /**
     * Compared with changeMode in submitByMode. launchWithPhone always stores it, and launch
     * stores 1 when isLoginVerificationMode is false.
     */
    private static int modeChangeLogin = 1;// 更改成功后重新登录
    /**
     * Bundle key written by both launch methods and read back in createContentView.
     */
    private static String CHANGE_PASSWORD_MODE_KEY = "change_password_mode";
    private static int modeReLogin = 1;
    private View titleBarView;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private TextView oldPasswordTipView;
    EditText confirmPasswordEdit;
    private View footerView;
    /**
     * Runs the delayed dialog dismissal and activity finish from showResultAndFinish on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the launch Bundle. A value of 1 means log in again after a successful change.
     */
    int changeMode = 0;
    /**
     * Cached from LoginStatusHelper. When true, the old-password field is hidden and the stored
     * verification code is sent in its place.
     */
    boolean hasVerifyCodeLogin;
    TipsDialog tipsDialog;
    ProgressDialog progressDialog;
    String phoneNum;
    /**
     * Static, so it is shared by every instance. encryptAndSubmit sets it to null when it falls
     * back to MD5, so loginRequest then receives no key.
     */
    static String rsaKey;
    String rsaModulus;
    String rsaExponent;
    private View mContentView;
    /**
     * Needs progressDialog, which is built in createContentView. It is posted through
     * runOnUiThread after each request is sent.
     */
    Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            progressDialog.show();
        }
    };
    Runnable dismissProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // The isShowing guard lets both the change-password response and the login callbacks
            // run this without dismissing twice.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    };

    /**
     * Hides the keyboard for each of the three fields by its window token. Called before
     * validation in checkAndSubmit and from onPause.
     */
    final void hideSoftInputs() {
        InputMethodManager imm = (InputMethodManager) getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(confirmPasswordEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(newPasswordEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(oldPasswordEdit.getWindowToken(), 0);
    }

    /**
     * Repeats the view lookups and mode setup done in createContentView, without building the
     * progress dialog or reading the phone number.
     */
    private void initViews() {
        oldPasswordEdit = (EditText) mContentView
                .findViewById(R.id.change_password_old_input);
        newPasswordEdit = (EditText) mContentView
                .findViewById(R.id.change_password_new_input);
        confirmPasswordEdit = (EditText) mContentView
                .findViewById(R.id.change_password_new_confirm_input);
        oldPasswordTipView = (TextView) mContentView
                .findViewById(R.id.change_password_old_tip);

        // Bundle.getInt returns 0 when the key is absent, which selects the finish-without-login
        // path.
        changeMode = args.getInt(CHANGE_PASSWORD_MODE_KEY);
        hasVerifyCodeLogin = LoginStatusHelper.isLoginWithVerifyCode();
        if (hasVerifyCodeLogin) {
            setTitleFromRes(getHostActivity(), R.string.frgt_pw_forgot_password_tips);

            oldPasswordEdit.setVisibility(View.GONE);
        } else {
            setTitleFromRes(getHostActivity(), R.string.frgt_pw_change_password);

            oldPasswordTipView.setVisibility(View.GONE);
        }
        Methods.logDebugMessage(
                ChangePasswordFragment.this,
                "initChangePwdMode",
                hasVerifyCodeLogin ? "以更改初始密码的方式启动更改密码窗体"
                        : "更改普通密码的方式启动更改密码窗体");

        tipsDialog = TipsDialog.getInstance();
    }

    /**
     * Returns true only when every check passes. Otherwise it shows a toast for the first failed
     * check, in the same order that checkAndSubmit uses.
     */
    private boolean checkInputValid() {
        int strId = 0;

        // 验证码登录时无需填写旧密码
        boolean validKeyInput = hasVerifyCodeLogin || !TextUtils.isEmpty(getOldPassword());
        // The do/while(false) lets each failed check break out with its message id already set.
        do {
            if (!validKeyInput) {
                strId = R.string.frgt_pw_type_authentication_code;
                break;
            }

            String newPassword = getNewPassword();
            String confirmPassword = confirmPasswordEdit.getText().toString();

            if (TextUtils.isEmpty(newPassword)) {
                strId = R.string.frgt_pw_type_new_password;
                break;
            }

            if (TextUtils.isEmpty(confirmPassword)) {
                strId = R.string.frgt_pw_retype_password;
                break;
            }

            if (newPassword.length() < 8) {
                strId = R.string.password_shorter_than_8;
                break;
            }

            if (!newPassword.equals(confirmPassword)) {
                strId = R.string.frgt_pw_password_not_same;
                break;
            }

            return true;
        } while (false);

        Methods.showToastWithResStr(strId);
        return false;
    }

    /**
     * Reached only from submitByMode after the server accepted the new password. RSA.init has just
     * run there, so the key, modulus and exponent read here are current.
     */
    private void encryptAndSubmit() {
        rsaKey = RSA.getRKey();
        rsaModulus = RSA.getModulus();
        rsaExponent = RSA.getPublicExponent();
        // With a key, the new password is RSA-encrypted and retryCount is set to 1. Without a key,
        // it is MD5-hashed and retryCount is set to 2.
        if (rsaKey != null) {
            try {
                Variables.password = RSA.encrypt(getNewPassword(), rsaModulus, rsaExponent);
                RSA.retryCount = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Variables.password = Md5.toMd5(getNewPassword());
            RSA.retryCount = 2;
        }
        // Any retryCount other than 1 clears the key, so loginRequest gets a null key alongside an
        // MD5 value.
        if (RSA.retryCount != 1) {
            rsaKey = null;
        }
        // Logs in with the stored account, or with the phone number from launchWithPhone when the
        // account is empty.
        String account = Variables.userAccount;
        ServiceProvider.loginRequest(TextUtils.isEmpty(account)
                ? phoneNum
                : account, Variables.password,
                0, null, rsaKey, getHostActivity(), new LoginStatusListener() {

                    @Override
                    public void onLoginSuccess() {
                        // Login callbacks switch to the UI thread before touching the dialogs.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                Methods.logDebugMessage(
                                        this,
                                        "onLoginFailed", " 更改密码后，重新登录成功, uid: "
                                                + Variables.user_id + ", username: "
                                                + Variables.user_name);
                                dismissProgressRunnable.run();
                                showResultAndFinish();
                            }
                        });
                    }

                    @Override
                    public void onLoginFailed(long error_code, String error_msg,
                            String real_url) {
                        Methods.logDebugMessage(
                                this,
                                "onLoginFailed", " 更改密码后，重新登录失败, uid: "
                                        + Variables.user_id + ", username: "
                                        + Variables.user_name);
                        // Both login outcomes dismiss the progress dialog and show the success
                        // tip. The password change itself was already accepted before this login
                        // started.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dismissProgressRunnable.run();
                                showResultAndFinish();
                            }
                        });
                    }

                    @Override
                    public void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                    }
                });
        runOnUiThread(showProgressRunnable);
    }

    /**
     * Recomputes hasVerifyCodeLogin and applies the same title and field-visibility choice as
     * createContentView.
     */
    private void refreshChangeMode() {// 刷新修改密码页面的UI
        hasVerifyCodeLogin = LoginStatusHelper.isLoginWithVerifyCode();

        if (hasVerifyCodeLogin) {
            setTitleFromRes(getHostActivity(), R.string.frgt_pw_forgot_password_tips);

            oldPasswordEdit.setVisibility(View.GONE);
        } else {
            setTitleFromRes(getHostActivity(), R.string.frgt_pw_change_password);

            oldPasswordTipView.setVisibility(View.GONE);
        }
        Methods.logDebugMessage(
                this,
                "initChangePwdMode",
                hasVerifyCodeLogin ? "以更改初始密码的方式启动更改密码窗体"
                        : "更改普通密码的方式启动更改密码窗体");
    }

    final String getOldPassword() {
        return oldPasswordEdit.getText().toString();
    }

    final String getNewPassword() {
        return newPasswordEdit.getText().toString();
    }

    /**
     * Checks run in this order: old password present (skipped for verification-code login), new
     * password present, confirmation present, new password at least 8 characters, then the two
     * match. The first failure picks the toast. Example: a new password "abc1234" with
     * confirmation "xyz" shows the too-short message, not the mismatch one, because the
     * 7-character length fails first.
     */
    private void checkAndSubmit() {
        hideSoftInputs();

        int strId = 0;
        // 验证码登录时无需填写旧密码
        boolean validKeyInput = hasVerifyCodeLogin
                || !TextUtils.isEmpty(getOldPassword());
        boolean isValidInput = false;

        do {
            if (!validKeyInput) {
                strId = R.string.frgt_pw_type_authentication_code;
                break;
            }

            String newPassword = getNewPassword();
            String confirmPassword = confirmPasswordEdit.getText().toString();

            if (TextUtils.isEmpty(newPassword)) {
                strId = R.string.frgt_pw_type_new_password;
                break;
            }

            if (TextUtils.isEmpty(confirmPassword)) {
                strId = R.string.frgt_pw_retype_password;
                break;
            }

            if (newPassword.length() < 8) {
                strId = R.string.password_shorter_than_8;
                break;
            }

            if (!newPassword.equals(confirmPassword)) {
                strId = R.string.frgt_pw_password_not_same;
                break;
            }

            isValidInput = true;
        } while (false);

        if (!isValidInput) {
            Methods.showToastWithResStr(strId);
        }

        if (isValidInput) {
            INetResponse callback = new INetResponse() {
                @Override
                public void onResponse(INetRequest request, JsonValue response) {
                    handleSetPasswordResponse(request, response);
                }

            };

            // For verification-code login, the stored code is sent where the old password would
            // go. The reply is handled by handleSetPasswordResponse.
            ServiceProvider.changePassword(
                    hasVerifyCodeLogin ? LoginStatusHelper.getLoginVerifyCode()
                            : getOldPassword(), getNewPassword(), callback);

            runOnUiThread(showProgressRunnable);
        }
    }

    private static void doNothing() {
    };

    /**
     * Sends the same change request as checkAndSubmit, but without validation or hiding the
     * keyboard.
     */
    private void sendChangeRequest() {
        INetResponse callback = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                handleSetPasswordResponse(request, response);
            }
        };

        ServiceProvider.changePassword(
                hasVerifyCodeLogin ? LoginStatusHelper.getLoginVerifyCode() : getOldPassword(),
                getNewPassword(), callback);

        runOnUiThread(showProgressRunnable);
    }

    /**
     * RSA.init must run before encryptAndSubmit reads the key. The stored verification code is
     * cleared only after the server accepted the change, since checkAndSubmit sent it as the old
     * password.
     */
    private void submitByMode() {
        RSA.init();
        // 清除记录在LoginStatushelper中的修改密码的标志
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            LoginStatusHelper.clearLoginVerifyCode();
        }
        // Mode 1 logs in again with the new password. Any other mode shows the tip and finishes
        // straight away.
        if (modeChangeLogin == changeMode) {
            encryptAndSubmit();
        } else
            showResultAndFinish();

    }

    private void finishWithTips() {
        showResultAndFinish();
    }

    /**
     * Shows the success tip, then after 800 ms dismisses it and finishes the host with result 1.
     * Both runnables are posted with the same delay in this order, so the dialog is dismissed
     * before finish runs.
     */
    final void showResultAndFinish() {

        if (tipsDialog == null) {
            tipsDialog = TipsDialog.getInstance();
        }
        String string = getHostActivity().getResources().getString(R.string.t_password_success);
        tipsDialog.show(getHostActivity(), string);
        Runnable dismissDlg = new Runnable() {
            @Override
            public void run() {
                tipsDialog.dismiss();
            }
        };
        mainHandler.postDelayed(dismissDlg, 800);

        Runnable fina = new Runnable() {
            @Override
            public void run() {
                getHostActivity().setResult(1);
                getHostActivity().finish();
            }
        };
        mainHandler.postDelayed(fina, 800);

    }

    /**
     * @param phoneNum 电话号码
     */
    public static void launchWithPhone(Context context, boolean isLoginVerificationMode,
    String phoneNum) {
        Bundle bundle = new Bundle();
        bundle.putString("phone_number", phoneNum);
        // Always stores modeChangeLogin, so a change launched this way logs in again, using
        // phoneNum when no account is stored.
        bundle.putInt(CHANGE_PASSWORD_MODE_KEY, modeChangeLogin);
        TerminalIAcitvity.startFragment(context, ChangePasswordFragment.class, bundle);
    }

    public static void launch(Context context, boolean isLoginVerificationMode) {
        Bundle bundle = new Bundle();
        // Verification-code mode stores 0, which finishes right after the change. Otherwise it
        // stores 1, which logs in again.
        bundle.putInt(CHANGE_PASSWORD_MODE_KEY, isLoginVerificationMode ? 0 : 1);
        TerminalIAcitvity.startFragment(context, ChangePasswordFragment.class, bundle);
    }

    /**
     * Dismisses the progress dialog first, whatever the outcome. A reply that passes
     * Methods.noError is judged by its result field on the UI thread: 1 goes to submitByMode, and
     * any other value shows the change-error toast. Otherwise, only a reply that
     * Methods.isGeneralError flags gets the network toast.
     */
    private void handleSetPasswordResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        runOnUiThread(dismissProgressRunnable);

        final JsonObject object = (JsonObject) jsonValue;
        Methods.logDebugMessage(this, "onSetNewPasswordReturn", "web service return: "
                + jsonValue.toJsonString());

        if (Methods.noError(iNetRequest, object)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (object.getLong("result") == 1) {
                        Methods.logDebugMessage(this,
                                "onSetNewPasswordReturn", " 更改密码成功, 服务器返回："
                                        + object.toString());
                        submitByMode();
                    } else {
                        Methods.logDebugMessage(this,
                                "onSetNewPasswordReturn", " 更改密码失败, 服务器返回："
                                        + object.toString());
                        Methods.showToastWithResStr(R.string.frgt_pw_change_error);
                    }
                }
            });

        } else if (Methods.isGeneralError(object)) {
            Methods.showToastByNetworkError();
        }
    }

    /**
     * Title-bar confirm button. Its click runs the whole validate-and-submit flow.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        titleBarView = TitleBarUtils.createButton(context, RenrenApplication.getContext()
                .getResources().getString(R.string.common_sure));
        addTitleBarNode(titleBarView, R.drawable.common_button_2, R.drawable.common_button_2_pressed);
        titleBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSubmit();
            }
        });
        return titleBarView;
    }

    /**
     * Inflates the layout and looks up the fields. It then applies the verification-code or normal
     * title and visibility, builds the progress dialog the submit paths rely on, and reads
     * phone_number from the arguments.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.login_change_password_layout, container, false);
        oldPasswordEdit = (EditText) mContentView.findViewById(R.id.change_password_old_input);
        newPasswordEdit = (EditText) mContentView.findViewById(R.id.change_password_new_input);
        confirmPasswordEdit = (EditText) mContentView
                .findViewById(R.id.change_password_new_confirm_input);
        oldPasswordTipView = (TextView) mContentView.findViewById(R.id.change_password_old_tip);

        changeMode = args.getInt(CHANGE_PASSWORD_MODE_KEY);
        hasVerifyCodeLogin = LoginStatusHelper.isLoginWithVerifyCode();
        if (hasVerifyCodeLogin) {
            setTitleFromRes(getHostActivity(), R.string.frgt_pw_forgot_password_tips);

            oldPasswordEdit.setVisibility(View.GONE);
        } else {
            setTitleFromRes(getHostActivity(), R.string.frgt_pw_change_password);

            oldPasswordTipView.setVisibility(View.GONE);
        }
        Methods.logDebugMessage(
                ChangePasswordFragment.this,
                "initChangePwdMode",
                hasVerifyCodeLogin ? "以更改初始密码的方式启动更改密码窗体"
                        : "更改普通密码的方式启动更改密码窗体");

        tipsDialog = TipsDialog.getInstance();

        // Not cancelable by back press or outside touch, so only dismissProgressRunnable closes
        // it.
        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setMessage(getHostActivity().getString(R.string.request_in_progress));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        if (args != null) {
            // Only launchWithPhone puts this key. When it is missing, phoneNum stays null and the
            // re-login depends on Variables.userAccount.
            phoneNum = args.getString("phone_number");
        }


        return mContentView;
    }

    @Override
    public final void clear() {

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground.
        hideSoftInputs();
    }

}
