/*
 * Drives a phone-number screen that either registers a new account or binds a phone to the current
 * one, chosen by the from_type launch argument. The user enters a phone number, asks for an SMS
 * code, then enters the code and a password; each step checks its inputs locally before calling
 * ServiceProvider. Registration runs checkVerifyCode, then registerByPhone, then saves the session
 * and picks where to go next. Binding runs bindPhone and shows any server error in the hint line.
 * A one-second repeating runnable drives the resend countdown, and broadcast receivers and
 * third-party login buttons can close or leave the screen.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.MultiProcessSettingManager;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.ShareCommandUtils;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.CustomWebActivity;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Acts as the TextWatcher for the code and password inputs and as the click listener for most
 * buttons. fromType is read from the launch arguments before any view is built, and most branches
 * depend on it: 1 shows the login variant with the user agreement link, 2 and 4 add quick
 * registration and third-party buttons, 3 is the plain register step, and 5 binds a phone.
 */
public class InputPhoneFragmentLogB extends BaseRegisterFragment implements
        TextWatcher, View.OnClickListener {

    private View rootView;
    private Button nextButton;
    
    /**
     * Finishes the host activity when the share-login success broadcast arrives; registered in
     * registerReceivers and released in unregisterReceivers.
     */
    private BroadcastReceiver wxLoginReceiver;
    private TextView thirdPartyLabel;

    
    private TextView quickRegisterLink;
    
    private TextView orTipView;
    
    private ViewStub thirdPartyStub;
    Button sendCodeButton;
    /**
     * Id of the last view passed to onClick, kept so logThirdPartyClick can tell which button
     * started the flow.
     */
    private int clickedViewId;
    /**
     * True from the moment a code is reported sent until the countdown resets; while it is set,
     * updateSendCodeButtonState keeps the send button grey even for a valid phone number.
     */
    boolean codeSent;
    
    /**
     * Single status line, reused for the "code sent" notice in grey and for server error messages
     * in red.
     */
    TextView hintView;
    
    private int pendingState;
    private int pendingStep;
    private int pendingFlags;
    
    EditText phoneInput;
    EditText passwordInput;
    ImageView clearPasswordIcon;
    
    private EditText codeInput;
    String phoneNumber;
    String verifyCode;
    // password as typed, kept after validation
    String passwordText;
    /**
     * Horizontal padding reapplied after each background change on the send button, because
     * setting a new background drawable can replace the view's padding.
     */
    int paddingLeft = Methods.dpToPx(8);
    int paddingTop = Methods.dpToPx(3);
    private BroadcastReceiver thirdPartyReceiver;

    boolean canRetry = true;
    Handler mainHandler = new Handler(Looper.getMainLooper());

    
    /**
     * Defaults to 3 only when the fragment has no arguments; with arguments, createContentView
     * falls back to 1.
     */
    int fromType = 3;

    
    /**
     * Stored as 0 or 1 rather than a boolean because registerByPhone and the third-party login
     * intent take it as an int.
     */
    int isVisitor = 0;

    
    boolean isThirdLogin;

    
    int bottomTabType;

    
    int topTabType;

    
    /**
     * Passed through unchanged to the next screen (quick register, name card or register-success
     * handling) so it can decide what to open after success.
     */
    String successOpenType;

    
    /**
     * Field default is false, but createContentView reads it with a default of true, so any launch
     * that has arguments shows the desktop unless the flag was set to false.
     */
    boolean showDesktopAfterLogin;
    
    /**
     * Must run after findViews, since every listener here is attached to a view it looks up. The
     * code and password inputs share the fragment's own watcher, which only affects the next
     * button. The phone input gets a separate watcher because a phone change also affects the
     * send-code button.
     */
    private void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        
        codeInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                InputPhoneFragmentLogB.this.updateSendCodeButtonState();
                InputPhoneFragmentLogB.this.updateNextButtonState();
            }
        });
        clearPasswordIcon.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                passwordInput.getText().clear();
            }
            
        });
    }

    
    /**
     * Any view in the window supplies the token hideSoftInputFromWindow needs; the phone input is
     * used because it always exists once the views are found.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
    }

    /**
     * Only recolours the hint; the caller must already have posted the text. Both runnables go to
     * the UI thread in the order they are posted, so the text is set before the colour.
     */
    private void showErrorMessage() {
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                hintView.setTextColor(0xffea4343);
            }
            
        });
    }

    
    /**
     * Posted to the UI thread because it is called from inside network callbacks.
     */
    private void showCodeSentHint() {
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                hintView.setTextColor(0xff666666);
                hintView.setText("验证码已发送");
            }
            
        });
    }

    
    /**
     * Ends a countdown: clears codeSent first so the following updateSendCodeButtonState call can
     * highlight the button again if the phone number is still 11 digits.
     */
    private void resetCountdownButton() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                InputPhoneFragmentLogB.this.codeSent = false;
                InputPhoneFragmentLogB.this.sendCodeButton.setText("重新获取");
                InputPhoneFragmentLogB.this.sendCodeButton.setEnabled(true);
                InputPhoneFragmentLogB.this.updateSendCodeButtonState();
            }
            
        });
    }

    
    /**
     * Shows the "sent" label without seconds, then disables the button. The disabled state is what
     * tickCountdown checks to know a countdown is running. From 60, the first tick shows 59
     * seconds about one second later.
     */
    private void startCountdown() {
        showSentCountdown();
        sendCodeButton.setEnabled(false);
        countdownSeconds = 60;
    }

    
    int countdownSeconds;
    final Handler countdownHandler = new Handler();
    /**
     * Reposts itself after each tick, so once initViews schedules it, it fires every second for
     * the fragment's whole life until onDestroy removes it.
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            InputPhoneFragmentLogB.this.tickCountdown();
            InputPhoneFragmentLogB.this.scheduleCountdownTick();
        }
    };

    private void scheduleCountdownTick() {
        countdownHandler.postDelayed(countdownRunnable, 1000L);
    }

    
    /**
     * Runs every second, even when no countdown is active. With the button enabled and
     * countdownSeconds already at or below zero, the count just keeps falling and nothing visible
     * changes. During a countdown, 60 gives labels for 59 down to 1; when it reaches 0 the button
     * is still disabled, so resetCountdownButton re-enables it.
     */
    private void tickCountdown() {
        countdownSeconds--;
        if (countdownSeconds > 0) {
            showSentCountdown(countdownSeconds);
            return;
        }
        if (!sendCodeButton.isEnabled()) {
            resetCountdownButton();
        }
    }

    
    /**
     * Registration path from the next button: requires a 5-digit numeric code and an acceptable
     * password before any request is sent. The phone number stored in settings is the one captured
     * when the code was requested, not the current text of the input.
     */
    private void submitPhoneRegistration() {
        SettingManager.getInstance().setPhoneNum(phoneNumber);
        if (validateCodeLength(5) && validatePassword()) {
            sendRegisterRequest();
        }

        if (fromType == 2) {
            OpLog.forKey("Zh").setCategory("Be").submit();
        }
    }

    /**
     * First network step of registration: checkVerifyCode only confirms the SMS code.
     * handleLoginResponse then continues with registerWithPassword. The progress bar shown here
     * stays up until one of the later callbacks dismisses it.
     */
    private void sendRegisterRequest() {
        INetResponse registerResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                InputPhoneFragmentLogB.this.handleLoginResponse(request, response);
            }
        };
        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        phoneNumber = phoneInput.getText().toString().trim();
        showProgressBar();
        ServiceProvider.checkVerifyCode(phoneNumber, verifyCode, registerResponse);
    }

    
    /**
     * Also caches the trimmed code in verifyCode, which later requests (checkVerifyCode,
     * registerByPhone, bindPhone, login) read. For example, with required length 5, "12345" passes
     * but "1234" or "12a45" shows the SMS error toast and returns false.
     */
    private boolean validateCodeLength(int requiredLength) {
        verifyCode = codeInput.getText().toString().trim();
        if (verifyCode != null && verifyCode.length() == requiredLength
                && Methods.isAllDigits(verifyCode)) {
            return true;
        }
        Methods.showToastWithResStr(getHostActivity(), R.string.error_sms_check);
        return false;
    }

    
    /**
     * Requests a registration code. The response goes through handleVerifyResponse, which starts
     * the countdown only when the server reports no error.
     */
    private void requestCodeForPhone() {
        INetResponse codeResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                InputPhoneFragmentLogB.this.handleVerifyResponse(request, response);
            }
        };

        if (phoneInput.getText() != null) {
            phoneNumber = phoneInput.getText().toString().trim();
            ServiceProvider.getRegisterVerifyCode(phoneNumber, codeResponse, false);
            showProgressBar();
        }
    }

    /**
     * The first argument is stored under from_type and the second under task_step_type.
     */
    public static void startWithTaskStep(Context context, int taskType, int fromType) {
        Bundle args = new Bundle();
        args.putInt("from_type", taskType);
        args.putInt("task_step_type", fromType);
        TerminalIAcitvity.startFragment(context, InputPhoneFragmentLogB.class, args);
    }

    /**
     * Always opens in mode 1 and carries the tab selection and success type through to the
     * post-login navigation.
     */
    public static void startWithTabs(Context context, int requestCode, int bottomTabType,
            int topTabType, String successOpenType) {
        Bundle args = new Bundle();
        args.putInt("from_type", 1);
        args.putInt("bottom_tab_type", bottomTabType);
        args.putInt("top_tab_type", topTabType);
        args.putString("success_open_type", successOpenType);
        TerminalIAcitvity.startFragment(context, InputPhoneFragmentLogB.class, args);
    }

    
    /**
     * Opens in mode 1 and stores the desktop flag that handleLoginSuccessNavigation checks. level1
     * and level2 are not put into the arguments.
     */
    public static void startShowingDesktop(Context context, int level1, int level2,
            Boolean showDesktopAfterLogin) {
        Bundle args = new Bundle();
        args.putInt("from_type", 1);
        args.putInt("task_step_type", 1);
        args.putBoolean("showDesktopAfterLogin", showDesktopAfterLogin);
        TerminalIAcitvity.startFragment(context, InputPhoneFragmentLogB.class, args);
    }

    /**
     * Callback for checkVerifyCode. On success it keeps the progress bar up and moves to
     * registerWithPassword on the UI thread. A non-object response or an error dismisses the bar,
     * with a network-error toast only for general errors.
     */
    private void handleLoginResponse(INetRequest iNetRequest,JsonValue jsonValue){
        if (!(jsonValue instanceof JsonObject)) {
            dismissProgressBar();
            return;
        }
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputPhoneFragmentLogB.this.registerWithPassword();
                }
            });
            return;
        }
        if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
        dismissProgressBar();
    }
    
    /**
     * Waits for the account refresh before acting, so the next step and finish happen only after
     * the callback. Finishing the host activity always follows, whether or not success opened
     * another screen.
     */
    final void navigateAfterRegister(final boolean success) {
        ServiceProvider.refreshAccountInfo(false, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                if (success) {
                    InputPhoneFragmentLogB.this.openNextRegisterStep();
                }
                InputPhoneFragmentLogB.this.getHostActivity().finish();
            }
        });
    }

    private void navigateAfterLogin(boolean success){
        if (success) {
            handleLoginSuccessNavigation();
            return;
        }
        navigateAfterLoginFailure();
    }

    /**
     * First login takes the register follow-up path. Otherwise, with showDesktopAfterLogin set,
     * setting type 2 routes through onRegisterSuccess and any other type jumps to the desktop.
     * Without the flag the host activity simply finishes.
     */
    private void handleLoginSuccessNavigation() {
        if (SettingManager.getInstance().isFirstLogin()) {
            navigateAfterRegister(true);
            return;
        }
        if (this.showDesktopAfterLogin) {
            if (LoginUtils.getSettingType() == 2) {
                onRegisterSuccess(false, null, null, this.bottomTabType, this.topTabType, this.successOpenType);
                return;
            }
            jumpToDesktop();
            return;
        }
        getHostActivity().finish();
    }

    /**
     * Finishes the host right away, and navigateAfterRegister will call finish again when its
     * refresh callback returns.
     */
    private void navigateAfterLoginFailure() {
        Methods.log("goToWhereByType");
        navigateAfterRegister(false);
        getHostActivity().finish();
    }
    
    /**
     * Listener handed to ServiceProvider.login. Success navigates as a login success before hiding
     * the progress bar; failure only hides the bar, leaving the form as it was for another try.
     */
    final LoginStatusListener loginListener = new LoginStatusListener() {

        @Override
        public void onLoginFailed(long errorCode, String errorMsg, String extra) {
            InputPhoneFragmentLogB.this.dismissProgressBar();
        }

        @Override
        public void onLoginSuccess() {
            InputPhoneFragmentLogB.this.navigateAfterLogin(true);
            InputPhoneFragmentLogB.this.dismissProgressBar();
        }

        @Override
        public void onLoginResponse(INetRequest request, JsonValue response) {
        }
    };


    /**
     * Opens in bind mode (5), which switches the title, the code length to 6 and the send and next
     * actions to the binding requests.
     */
    public static void startForBindPhone(Context context, int level1, boolean isThirdLogin) {
        Bundle args = new Bundle();
        args.putInt("from_type", 5);
        args.putBoolean("is_third", isThirdLogin);
        TerminalIAcitvity.startFragment(context, InputPhoneFragmentLogB.class, args);
    }

    /**
     * Always stores is_visitor as true, whatever the visitor argument holds.
     */
    public static void startAsVisitor(Context context, int level1, boolean visitor) {
        Bundle args = new Bundle();
        args.putInt("from_type", 2);
        args.putBoolean("is_visitor", true);
        TerminalIAcitvity.startFragment(context, InputPhoneFragmentLogB.class, args);
    }

    
    /**
     * Encodes the password with RSA when a key is available, else with MD5, and records which in
     * RSA.retryCount. The key is forwarded to login only when retryCount is 1, so an MD5 login
     * sends a null key. If either the account or the encoded password comes out empty, no request
     * is made and the progress bar is dismissed.
     */
    private void loginWithPassword(String password){
        Variables.userAccount = phoneNumber;
        rsaKey = RSA.getRKey();
        rsaModulus = RSA.getModulus();
        rsaExponent = RSA.getPublicExponent();
        // retryCount records the encoding: 1 = RSA, 2 = MD5
        if (rsaKey != null) {
            try {
                Variables.password = RSA.encrypt(password, rsaModulus, rsaExponent);
                RSA.retryCount = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Variables.password = Md5.toMD5(password);
            RSA.retryCount = 2;
        }
        LoginStatusHelper.saveLoginVerifyCode(password);

        if (Variables.userAccount != null && Variables.userAccount.length() > 0
                && Variables.password != null && Variables.password.length() > 0) {
            if (RSA.retryCount != 1)
                rsaKey = null;
            ServiceProvider.login(Variables.userAccount, Variables.password,
                    1, verifyCode, rsaKey,
                    getHostActivity(), loginListener);
            return;
        }
        dismissProgressBar();
    }
    
    /**
     * Shared by registration and binding code requests. The progress bar is dismissed before the
     * response is inspected, so it closes even for a non-object response. Only a clean response
     * starts the 60-second countdown and the sent hint.
     */
    private void handleVerifyResponse(INetRequest iNetRequest,JsonValue jsonValue){
        dismissProgressBar();
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputPhoneFragmentLogB.this.startCountdown();
                    InputPhoneFragmentLogB.this.showCodeSentHint();
                }
            });
            return;
        }
        if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
    }

    /**
     * Finishes the screen on success. It then reads error_code separately: codes 0 and -97 show
     * nothing, -99 shows nothing, and an empty error_msg shows nothing. Any other code, such as -1
     * with a message, puts that message in the hint line in red.
     */
    private void handleBindResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        dismissProgressBar();
        if (!(jsonValue instanceof JsonObject)) {
            return;
        }
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InputPhoneFragmentLogB.this.getHostActivity().finish();
                }
            });
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
        int errorCode = (int) jsonObject.getNum("error_code");
        final String errorMessage = jsonObject.getString("error_msg");
        if (errorCode != 0 && errorCode != -97) {
            if (errorCode == -99) {
                return;
            }
            if (TextUtils.isEmpty(errorMessage)) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hintView.setText(errorMessage);
                }
            });
            showErrorMessage();
        }
    }

    /**
     * Second registration step, reached only after the SMS code has been checked. With an RSA key,
     * the encrypted password and the key are sent. Without one, passwordText is sent with a null
     * key while Variables.password is set to its MD5. The callback dismisses the progress bar and
     * hands a clean response to handleRegisterLoginSuccess.
     */
    private void registerWithPassword() {
        INetResponse registerResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                InputPhoneFragmentLogB.this.dismissProgressBar();
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.noError(request, jsonObject)) {
                        InputPhoneFragmentLogB.this.handleRegisterLoginSuccess(jsonObject);
                    } else if (Methods.isGeneralError(jsonObject)) {
                        Methods.showToastByNetworkError();
                    }
                }
            }
        };
        rsaKey = RSA.getRKey();
        rsaModulus = RSA.getModulus();
        rsaExponent = RSA.getPublicExponent();
        String password;
        String key;
        if (rsaKey != null) {
            try {
                Variables.password = RSA.encrypt(passwordText, rsaModulus, rsaExponent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            password = Variables.password;
            key = rsaKey;
        } else {
            Variables.password = Md5.toMD5(passwordText);
            password = passwordText;
            key = null;
        }
        ServiceProvider.registerByPhone(phoneNumber, verifyCode, password, registerResponse, key, false, isVisitor);
    }

    /**
     * Persists the new session and account before anything else reads them, then sets the login
     * and register flags. Modes other than 3 are also marked as new users, both in SettingManager
     * and in the multi-process preferences; commit writes that flag synchronously. The broadcast
     * carries the account name so other screens can react, and navigation runs on the UI thread as
     * a login success.
     */
    private void handleRegisterLoginSuccess(JsonObject jsonObject) {
        ServiceProvider.saveLoginSession(jsonObject, getHostActivity());
        Variables.userAccount = phoneNumber;
        Variables.saveLoginInfo(getHostActivity());
        SettingManager.getInstance().setHasLogin(true);
        SettingManager.getInstance().setRegisterPhone(phoneNumber);
        SettingManager.getInstance().setRegisterFlag(true);
        Methods.prepareAfterRegister(getHostActivity());
        Methods.showToast("注册成功", false);
        OpLog.forKey("Zh").setCategory("Eb").submit();
        LoginStatusHelper.clearLoginVerifyCode();
        if (fromType != 3) {
            SettingManager.getInstance().setNewUserFlag(true);
            MultiProcessSettingManager.getInstance();
            MultiProcessSettingManager.getSettingPreferences().edit()
                    .putBoolean(MultiProcessSettingManager.newUserKey, true).commit();
        }
        Methods.log("RegisterLoginSuccess");
        Intent intent = new Intent();
        intent.setAction(getHostActivity().getResources().getString(R.string.action_register_login_success));
        intent.putExtra("name", Variables.userAccount);
        getHostActivity().sendBroadcast(intent);
        getHostActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputPhoneFragmentLogB.this.navigateAfterLogin(true);
            }
        });
    }

    /**
     * Relies on clickedViewId set by onClick. The next button logs category Aa, the three
     * third-party buttons log their own category, and any other id logs nothing.
     */
    private void logThirdPartyClick() {
        int viewId = this.clickedViewId;
        if (viewId != R.id.btn_next) {
            OpLogItem$Builder builder;
            String category;
            switch (viewId) {
                case R.id.btn_third_qzone:
                    builder = OpLog.forKey("Zp");
                    category = "qq";
                    break;
                case R.id.btn_third_weibo_new:
                    builder = OpLog.forKey("Zp");
                    category = "wb";
                    break;
                case R.id.btn_third_wx:
                    builder = OpLog.forKey("Zp");
                    category = "wx";
                    break;
                default:
                    return;
            }
            builder.setCategory(category).submit();
            return;
        }
        OpLog.forKey("Zp").setCategory("Aa").submit();
    }

    /**
     * Binding path: the same as registration except that the code must be 6 digits. The request
     * goes to bindPhone instead of checkVerifyCode.
     */
    private void submitPhoneBinding() {
        SettingManager.getInstance().setPhoneNum(phoneNumber);
        if (validateCodeLength(6) && validatePassword()) {
            sendBindRequest();
        }
    }

    /**
     * The callback only dismisses the progress bar; the response content is not inspected.
     */
    private void sendPasswordRequest() {
        ServiceProvider.verifyPassword(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                InputPhoneFragmentLogB.this.dismissProgressBar();
            }
        }, passwordText, 0);
    }

    /**
     * Stored type 1 goes to the name-card step and carries the tab and success-type values; every
     * other type goes to the add-friend step.
     */
    private void openNextRegisterStep() {
        if (LoginUtils.getStoredType() == 1) {
            NameCardFragment.launch(getHostActivity(), 5, true, bottomTabType, topTabType, successOpenType);
            return;
        }
        RegisterAddFriend.startDirect(getHostActivity(), 5, true);
    }

    /**
     * Same flow as requestCodeForPhone but asks for a bind code, so the same countdown and hint
     * handling apply.
     */
    private void requestBindPhoneCode() {
        INetResponse bindCodeResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                InputPhoneFragmentLogB.this.handleVerifyResponse(request, response);
            }
        };
        if (phoneInput.getText() != null) {
            phoneNumber = phoneInput.getText().toString().trim();
            ServiceProvider.getBindPhoneCode(bindCodeResponse, phoneNumber, "", null);
            showProgressBar();
        }
    }

    // reports a share command copied to the clipboard before login
    private void checkClipboardShareCommand() {
        // Each guard returns quietly: there must be a first clip item with text, it must be
        // recognised as a share command, and the decoded command must yield a non-empty player id.
        // The log extra marks the user as not logged in.
        ClipboardManager clipboard = (ClipboardManager) getHostActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip() != null
                && clipboard.getPrimaryClip().getItemAt(0) != null) {
            if (clipboard.getPrimaryClip().getItemAt(0).getText() == null) {
                return;
            }
            String clipText = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            if (!ShareCommandUtils.isShareCommand(clipText)) {
                return;
            }
            String command = ShareCommandUtils.decrypt(clipText);
            String playerId = ShareCommandUtils.getPlayerId(command);
            String source = ShareCommandUtils.getSource(command);
            if (TextUtils.isEmpty(playerId)) {
                return;
            }
            OpLog.forKey("Xl").setCategory("Aa").setAction(source)
                    .setExtra("{isLogin:0,playerId:" + playerId + "}").submit();
        }
    }

    /**
     * Sends the bind request with the phone re-read from the input and the code cached by
     * validateCodeLength; an empty phone input aborts before the progress bar is shown.
     */
    private void sendBindRequest() {
        INetResponse bindResponse = new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                InputPhoneFragmentLogB.this.handleBindResponse(request, response);
            }
        };
        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        phoneNumber = phoneInput.getText().toString().trim();
        showProgressBar();
        ServiceProvider.bindPhone(bindResponse, phoneNumber, verifyCode, null);
    }

    /**
     * Same encoding choice as loginWithPassword, using passwordText. The login is sent without a
     * status listener, so nothing on this screen reacts to its result.
     */
    private void silentLogin() {
        rsaKey = RSA.getRKey();
        rsaModulus = RSA.getModulus();
        rsaExponent = RSA.getPublicExponent();
        if (rsaKey != null) {
            try {
                Variables.password = RSA.encrypt(passwordText, rsaModulus, rsaExponent);
                RSA.retryCount = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Variables.password = Md5.toMD5(passwordText);
            RSA.retryCount = 2;
        }
        if (RSA.retryCount != 1) {
            rsaKey = null;
        }
        ServiceProvider.login(phoneNumber, Variables.password, 0, null, rsaKey, getHostActivity(), null);
    }

    /**
     * Checks in order: non-empty, at least 8 characters, no space, then the Methods legality rule,
     * and toasts the first failure. passwordText is set as soon as the text is non-empty, so a
     * rejected password is still cached. For example, "abc def12" is 9 characters but fails on the
     * space.
     */
    private boolean validatePassword() {
        String password = passwordInput.getText().toString();
        String message;
        if (!TextUtils.isEmpty(password)) {
            passwordText = password;
            if (password.length() >= 8) {
                if (password.contains(" ")) {
                    message = "密码不能包含空格";
                } else {
                    if (!Methods.isIllegalPassword(password)) {
                        return true;
                    }
                    message = getResources().getString(R.string.password_illegal_tip);
                }
            } else {
                message = "密码至少需要8位";
            }
        } else {
            message = "请正确填写密码";
        }
        Methods.showToast(message, false);
        return false;
    }

    /**
     * Starts disabled and grey, then returns at the first unmet condition: phone exactly 11
     * characters, code 6 long in bind mode or 5 otherwise, and password at least 8 after trimming.
     * Only when all of these pass is it enabled and highlighted.
     */
    final void updateNextButtonState() {
        nextButton.setBackgroundResource(R.drawable.common_button_common_setcolour_bg);
        nextButton.setEnabled(false);
        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        if (phoneInput.getText().length() != 11) {
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText())) {
            return;
        }
        if (codeInput.getText().toString().trim().length() != (fromType == 5 ? 6 : 5)) {
            return;
        }
        if (TextUtils.isEmpty(passwordInput.getText())) {
            return;
        }
        if (passwordInput.getText().toString().trim().length() < 8) {
            return;
        }
        nextButton.setBackgroundResource(R.drawable.action_bar_button);
        nextButton.setEnabled(true);
    }

    /**
     * Highlights the send button only when no countdown is running and the phone has at least 11
     * characters. This changes only the colours; whether the button is enabled is managed by the
     * countdown.
     */
    private void updateSendCodeButtonState() {
        if (!codeSent && !TextUtils.isEmpty(phoneInput.getText()) && phoneInput.getText().length() >= 11) {
            sendCodeButton.setBackgroundResource(R.drawable.action_bar_button);
            sendCodeButton.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            sendCodeButton.setBackgroundResource(R.drawable.common_button_common_setcolour_bg);
            sendCodeButton.setTextColor(getResources().getColor(R.color.text_gray3));
        }
        sendCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    /**
     * Accepts exactly 11 digits with a leading '1'. For example, "1" followed by ten zeros passes,
     * while the same length starting with '2' or containing a space in the middle shows the format
     * toast.
     */
    private boolean validatePhoneNumber() {
        String phone = phoneInput.getText().toString().trim();
        if (phone != null && phone.length() == 11 && phone.charAt(0) == '1'
                && Methods.isAllDigits(phone)) {
            return true;
        }
        Methods.showToast("手机号应该为以\"1\"开头的11位数字", true);
        return false;
    }

    String rsaModulus;
    String rsaExponent;
    /**
     * Static, so the last fetched key is shared by every instance of this fragment.
     */
    static String rsaKey;

    /**
     * RSA.init runs here so the key is prepared before any path reads RSA.getRKey. It also resets
     * the send button to its initial enabled, unsent state and shows the quick-register link for
     * modes 2 and 4.
     */
    private void findViews() {
        RSA.init();
        nextButton = (Button)rootView.findViewById(R.id.btn_next);
        sendCodeButton = (Button)rootView.findViewById(R.id.btn_send_sms);
        codeInput = (EditText)rootView.findViewById(R.id.et_sms_code_input);
        orTipView = (TextView)rootView.findViewById(R.id.tv_or_tip);
        phoneInput = (EditText)rootView.findViewById(R.id.et_phone_input);
        hintView = (TextView)rootView.findViewById(R.id.tv_phone_hint);
        passwordInput = (EditText)rootView.findViewById(R.id.et_password_input);
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        clearPasswordIcon = (ImageView)rootView.findViewById(R.id.image_clear_pwd);
        
        quickRegisterLink = (TextView)rootView.findViewById(R.id.tv_quick_register);
        quickRegisterLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        quickRegisterLink.setOnClickListener(this);
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText("发送验证码");
        codeSent = false;
        new StringBuilder().append(fromType);
        if (fromType == 2 || fromType == 4) {
            quickRegisterLink.setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.layout_root).setOnClickListener(this);
    }

    /**
     * thirdPartyStub must be assigned before this runs. Buttons whose app is not installed are
     * hidden, but the third button always stays. This makes the "or" tip visible, so callers that
     * want it hidden must hide it afterwards.
     */
    private void inflateThirdPartyViews() {
        thirdPartyStub.inflate();
        thirdPartyLabel = (TextView) rootView.findViewById(R.id.tv_third_login_label);
        ImageView qqButton = (ImageView) rootView.findViewById(R.id.btn_third_qzone);
        ImageView wxButton = (ImageView) rootView.findViewById(R.id.btn_third_wx);
        ImageView weiboButton = (ImageView) rootView.findViewById(R.id.btn_third_weibo_new);
        if (!Methods.isAppInstalled("com.tencent.mobileqq")) {
            qqButton.setVisibility(View.GONE);
        }
        if (!Methods.isAppInstalled("com.tencent.mm")) {
            wxButton.setVisibility(View.GONE);
        }
        orTipView.setVisibility(View.VISIBLE);
        qqButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
    }

    /**
     * Starts the countdown ticker here, once per view creation, so it is running before any code
     * can be sent. Mode 1 inflates one stub and then hides the label and "or" tip that
     * inflateThirdPartyViews showed. Modes 2 and 4 inflate the other stub and retitle the screen.
     * Mode 3 renames the next button, mode 5 only hides the tip, and other values leave the layout
     * as inflated.
     */
    @SuppressWarnings("deprecation")
    private void initViews() {
        findViews();
        scheduleCountdownTick();

        if (fromType == 1) {
            thirdPartyStub = (ViewStub) rootView.findViewById(R.id.vs_other_login_type);
            inflateThirdPartyViews();
            rootView.findViewById(R.id.layout_third_login_container).setVisibility(View.VISIBLE);
            thirdPartyLabel.setVisibility(View.GONE);
            orTipView.setVisibility(View.GONE);
            TextView protocolLink = (TextView) rootView.findViewById(R.id.tv_show_protocol);
            protocolLink.setVisibility(View.VISIBLE);
            String protocolText = "登录/注册即代表阅读并同意" + "<u>《示例用户协议》</u>";
            protocolLink.setText(Html.fromHtml(protocolText));
            protocolLink.setOnClickListener(this);
        } else if (fromType != 2 && fromType != 4) {
            if (fromType == 3) {
                orTipView.setVisibility(View.GONE);
                nextButton.setText("下一步");
            } else if (fromType == 5) {
                orTipView.setVisibility(View.GONE);
            }
        } else {
            OpLog.forKey("Zh").setCategory("Ba").submit();
            thirdPartyStub = (ViewStub) rootView.findViewById(R.id.vs_other_register_login_type);
            inflateThirdPartyViews();
            quickRegisterLink.setVisibility(View.VISIBLE);
            orTipView.setText("或者您可以使用手机号注册");
            thirdPartyLabel.setText("推荐使用第三方登录");
            setTitle("极速注册");
        }
    }

    /**
     * Both receivers only close the host activity; they are registered on the host and must be
     * released in onDestroy through unregisterReceivers.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("register_from_third_publisher");
        thirdPartyReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                InputPhoneFragmentLogB.this.getHostActivity().finish();
            }

        };
        getHostActivity().registerReceiver(thirdPartyReceiver, filter);

        
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.meltavex.mini.android.wxapi.SHAREUGC_LOGIN_SUCCESS_ACTION");
        wxLoginReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                InputPhoneFragmentLogB.this.getHostActivity().finish();
            }
        };
        getHostActivity().registerReceiver(wxLoginReceiver, filter2);
    }

    /**
     * The null checks cover a receiver that was never registered and a fragment already detached
     * from its activity.
     */
    private void unregisterReceivers() {
        if (thirdPartyReceiver != null && getHostActivity() != null) {
            getHostActivity().unregisterReceiver(thirdPartyReceiver);
        }
        if (wxLoginReceiver != null && getHostActivity() != null) {
            getHostActivity().unregisterReceiver(wxLoginReceiver);
        }
    }

    
    /**
     * Arguments are read before initViews because the layout branches on fromType. The order
     * views, listeners, receivers matters: listeners need the views found in initViews.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_input_phone_or_thirdmethod_logb, null);
        if (args != null) {
            fromType = args.getInt("from_type", 1);
            isVisitor = args.getBoolean("is_visitor", false) ? 1 : 0;
            isThirdLogin = args.getBoolean("is_third",false);

            bottomTabType = args.getInt("bottom_tab_type", 0);
            topTabType = args.getInt("top_tab_type", 0);
            successOpenType = args.getString("success_open_type");

            showDesktopAfterLogin = args.getBoolean("showDesktopAfterLogin", true);
        }
        String titleText = fromType == 5 ? "绑定手机号" : "注册";
        setTitle(titleText);
        initViews();
        bindListeners();
        registerReceivers();
        return rootView;
    }

    /**
     * Adds a click listener to the view built by the base class so that a tap there hides the
     * keyboard.
     */
    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        super.createCenterView(context, viewGroup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputPhoneFragmentLogB.this.hideKeyboard();
            }
        });
        return super.createCenterView(context, viewGroup);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fired for both the code and password inputs; the clear icon follows the password only, and
     * appears only while it is non-empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        clearPasswordIcon.setVisibility(TextUtils.isEmpty(passwordInput.getText())?View.GONE:View.VISIBLE);
        updateNextButtonState();
    }

    
    /**
     * Varargs so one method serves both labels: with no argument or a value of 0 or less it shows
     * the plain sent text, and with 42 it shows the text with 42 seconds. It returns early when
     * the fragment has no host, because the ticker can fire after detachment. Otherwise it sets
     * codeSent and greys the button.
     */
    final void showSentCountdown(int... secondsRemaining) {
        if (getHostActivity() == null) {
            return;
        }
        codeSent = true;
        sendCodeButton.setBackgroundResource(R.drawable.common_button_common_setcolour_bg);
        sendCodeButton.setTextColor(getResources().getColor(R.color.text_gray3));
        sendCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);
        String label = "已发送";
        if ((secondsRemaining.length > 0) && (secondsRemaining[0] > 0)) {
            label = "已发送" + secondsRemaining[0] + "秒";
        }
        sendCodeButton.setText(label);
    }

    /**
     * The send action validates the phone first and picks the bind or register code request by
     * mode. The next action uses binding for modes 5 and 6 and registration for all others. Each
     * third-party button logs a mode-specific event for modes 2 and 8 before launching its login
     * type: 1, 2 or 3.
     */
    @Override
    public void onClick(View view) {
        this.clickedViewId = view.getId();
        switch (this.clickedViewId) {
            case R.id.layout_root:
                hideKeyboard();
                return;
            case R.id.tv_quick_register:
                LoginFromQuickRegisterFragment.show(getHostActivity(), this.fromType, this.bottomTabType, this.topTabType, this.successOpenType);
                return;
            case R.id.btn_send_sms:
                OpLog.forKey("Zr").setCategory("Ca").submit();
                if (validatePhoneNumber()) {
                    if (fromType == 5) {
                        requestBindPhoneCode();
                        return;
                    }
                    requestCodeForPhone();
                    OpLog.forKey("Zh").setCategory("Ea").submit();
                }
                return;
            case R.id.btn_next:
                hideKeyboard();
                
                OpLog.forKey("Zr").setCategory("Cb").submit();

                if (fromType != 5 && fromType != 6) {
                    submitPhoneRegistration();
                    return;
                }
                submitPhoneBinding();
                OpLog.forKey("Zh").setCategory("Ta").submit();
                return;
            case R.id.btn_third_qzone:
                if (fromType == 2) {
                    OpLog.forKey("Zh").setCategory("Bc").submit();
                } else if (this.fromType == 8) {
                    OpLog.forKey("Xj").setCategory("Dc").submit();
                }
                OpLog.forKey("Zs").setCategory("qq").setAction("Ca").submit();
                launchThirdPartyLogin(1);
                return;
            case R.id.btn_third_wx:
                if (fromType == 2) {
                    OpLog.forKey("Zh").setCategory("Bb").submit();
                } else if (this.fromType == 8) {
                    OpLog.forKey("Xj").setCategory("Db").submit();
                }
                OpLog.forKey("Zs").setCategory("wx").setAction("Ca").submit();
                launchThirdPartyLogin(2);
                return;
            case R.id.btn_third_weibo_new:
                if (fromType == 2) {
                    OpLog.forKey("Zh").setCategory("Bd").submit();
                } else if (this.fromType == 8) {
                    OpLog.forKey("Xj").setCategory("Dd").submit();
                }
                OpLog.forKey("Zs").setCategory("wb").setAction("Ca").submit();
                launchThirdPartyLogin(3);
                return;
            case R.id.tv_show_protocol:
                if(getHostActivity()!=null){
                    CustomWebActivity.startWebActivity(getHostActivity(), "http://events.example/common/views/app/userProtocol.html");
                }
                return;
            default:
                return;
        }
    }

    /**
     * Clears the stored account and password so the third-party flow starts with no credentials,
     * and tells the welcome screen to drop its own third-party handling. It then opens the entry
     * activity through the fallback activity. The progress bar shown here is dismissed by onResume
     * when this screen returns.
     */
    private void launchThirdPartyLogin(int type){
        showProgressBar();
        this.getHostActivity().sendBroadcast(new Intent(WelcomeActivity.cancelWelcomeThirdReceiverAction));
        Variables.userAccount = "";
        Variables.password = "";
        Intent intent = new Intent(VarComponent.getFallbackActivity(), WXEntryActivity.class);
        intent.putExtra("is_third_login", true);
        intent.putExtra("login_type", type);
        intent.putExtra("is_from_visitor", this.isVisitor);
        intent.putExtra("is_from_publisher", this.fromType == 4);
        VarComponent.getFallbackActivity().startActivity(intent);
    }

    /**
     * Removing the callback stops the self-reposting ticker; without it the runnable would keep
     * firing after the fragment is gone.
     */
    @Override
    public final void onDestroy() {
        countdownHandler.removeCallbacks(countdownRunnable);
        unregisterReceivers();
        super.onDestroy();
    }

    /**
     * In bind mode, Back also shows the exit dialog; the event is still passed on to the base
     * class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.fromType == 5) {
            showDefaultExitDialog();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses any progress bar left showing, such as the one from launchThirdPartyLogin when the
     * user comes back from the external login screen.
     */
    @Override
    public final void onResume() {
        super.onResume();
        dismissProgressBar();
    }
}
