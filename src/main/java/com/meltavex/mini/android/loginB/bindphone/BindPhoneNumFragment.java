/*
 * Runs a screen where the user enters a phone number, asks for an SMS code, and submits the number
 * with that code to bind it to the account. Text watchers on the phone, code and password fields
 * recompute the state of the send-code and submit buttons. A send-code click validates the number
 * and calls ServiceProvider.sendBindPhoneCode. A reply without error starts a 60-second countdown,
 * driven by a Handler, on the send-code button. A submit click validates the code and calls
 * ServiceProvider.bindPhoneNumber, whose reply either finishes the flow or shows a toast. The
 * integer bindFrom, read from the host intent's arguments, picks titles, logging, the extra "1"
 * request argument and how the flow ends.
 */
package com.meltavex.mini.android.loginB.bindphone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.loginB.register.ui.BaseRegisterFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.setting.BindAccountFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.EditTextWithClearButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class BindPhoneNumFragment extends BaseRegisterFragment {
    /**
     * Number trimmed from phoneInput when a code is requested or a bind is submitted.
     * finishBinding copies it into fragmentArgs and, for bindFrom 2, into a broadcast.
     */
    String mPhoneNum;
    /**
     * Entry type from "bind_from_type", default 0. Requests branch on two groups, 1/3/5 and 2/6.
     * For any other value requestVerifyCode and submitBind send no request.
     */
    int bindFrom;
    EditText codeInput;
    EditText passwordInput;
    Button sendCodeButton;
    Button nextButton;
    EditTextWithClearButton phoneInput;

    boolean ready = true;

    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Seconds left. startCountdown sets it to 60, and each tick decrements it before testing it.
     */
    int countdown;

    /** 发送验证码的状态 */
    boolean codeCounting = false;

    /**
     * Trimmed code, stored just before a bind request, so finishBinding can put the same value
     * into fragmentArgs.
     */
    String verifyCode;

    /** 获取验证码按钮的左右内边距 */
    int paddingLeft = Methods.dpToPx(8);

    Bundle fragmentArgs;

    private View customTitleView;
    private View optionalView;
    private TextView hintText;
    private ImageView passwordToggle;
    private FrameLayout overlayLayout;
    private View mContentView;
    private SharedPreferences sp;
    private View mView;
    private String passwordText;
    private View.OnClickListener cancelClickListener;
    // 用于更换手机号时区别于绑定手机号
    boolean changingPhone;
    private int pendingStep;
    private int paddingTop;

    /**
     * Created with the Looper of the thread that constructs the fragment. It runs countdownTask.
     */
    final Handler handler = new Handler();
    /**
     * A single shared Runnable, so every postDelayed schedules the same tick method.
     */
    private final Runnable countdownTask = new Runnable() {
        public void run() {
            tickCountdown();
        }
    };
    /**
     * checkVerifyCode demands exactly this many digits, while updateSubmitButton enables submit at
     * this trimmed length or more.
     */
    int codeLength = 6;
    int taskStep = 0;

    /**
     * Repeats the field defaults. The real bindFrom and changingPhone are read later, in
     * createContentView.
     */
    public BindPhoneNumFragment() {
        Methods.dpToPx(5);
        codeCounting = false;
        bindFrom = 0;
        codeLength = 6;
        changingPhone = false;
    }

    /**
     * Must run after initViews has looked up every view, or these calls throw
     * NullPointerException.
     */
    private void bindListeners() {
        sendCodeButton.setOnClickListener(new SendCodeOnClickListener());
        nextButton.setOnClickListener(new BindBtnOnClickListener());
        phoneInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            // A phone edit touches both buttons, because both need at least 11 characters in this
            // field.
            public void afterTextChanged(Editable s) {
                updateSendCodeButton();
                updateSubmitButton();
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });

        passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle's tag is the visibility flag: null means masked, Boolean.TRUE means
                // shown. A click on a null tag sets TRUE and switches to
                // HideReturnsTransformationMethod, so the text shows.
                boolean visible = passwordToggle.getTag() != null;
                passwordToggle.setTag(visible ? null : Boolean.TRUE);
                passwordInput
                        .setTransformationMethod(visible ? PasswordTransformationMethod
                                .getInstance()
                                : HideReturnsTransformationMethod.getInstance());
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end.
                passwordInput.setSelection(passwordInput.length());
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
    }

    /**
     * Looks up the views, masks the password and hides the overlay and mView. bindFrom 1/3/5 shows
     * the hint and the "下一步" label. For 2/6 it shows mView, hides the optional view and uses the
     * "完成" label, with the hint only when not changing the phone. Submit ends disabled until
     * updateSubmitButton finds enough input.
     */
    private void initViews() {
        RSA.init();
        nextButton = (Button) mContentView.findViewById(R.id.bind_button);
        sendCodeButton = (Button) mContentView
                .findViewById(R.id.send_code_button);
        codeInput = (EditText) mContentView.findViewById(R.id.code_input);
        phoneInput = (EditTextWithClearButton) mContentView
                .findViewById(R.id.phone_input);
        optionalView = mContentView.findViewById(R.id.optional_view);
        passwordInput = (EditText) mContentView
                .findViewById(R.id.password_input);
        passwordInput
                .setTransformationMethod(PasswordTransformationMethod
                        .getInstance());
        passwordToggle = (ImageView) mContentView
                .findViewById(R.id.password_bt);
        overlayLayout = (FrameLayout) mContentView
                .findViewById(R.id.overlay_Fl);
        mView = mContentView.findViewById(R.id.mView);
        overlayLayout.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        hintText = (TextView) mContentView
                .findViewById(R.id.bind_phone_hint_tv);
        if (bindFrom == 1 || bindFrom == 3 || bindFrom == 5) {
            hintText.setVisibility(View.VISIBLE);
            setTitle("绑定手机号");
            nextButton.setText("下一步");
        } else if (bindFrom == 2 || bindFrom == 6) {
            if (changingPhone) {
                setTitle("更换手机号");
            } else {
                setTitle("绑定手机号");
                hintText.setVisibility(View.VISIBLE);
            }
            mView.setVisibility(View.VISIBLE);
            optionalView.setVisibility(View.GONE);
            nextButton.setText("完成");
        }
        resetSendCodeButton();

        bindListeners();
        // Here countdown is still 0, so this first tick drops it to -1. The send-code button was
        // just enabled by resetSendCodeButton, so the tick does nothing more and schedules
        // nothing.
        handler.postDelayed(countdownTask, 1000);
        nextButton.setEnabled(false);
    }

    /**
     * Restores the send-code button's initial text, padding and enabled state, and clears
     * codeCounting so the button can turn green again. It also builds the listener that
     * createCenterView attaches to the "取消" button for bindFrom 1 and 3.
     */
    private void resetSendCodeButton() {
        cancelClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterFragmentManager.INSTANCE.closeAll(true);
            }
        };
        sendCodeButton.setEnabled(true);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);
        codeCounting = false;
    }

    // 绑定监听器
    class SendCodeOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (bindFrom == 1) {
                OpLog.forPage("Zf").setAction("Cb").send();
            }
            if (bindFrom == 3) {
                OpLog.forPage("Xb").setAction("Cb").send();
            }
            if (!checkPhoneNumber()) {
                return;
            }
            requestVerifyCode();
        }
    }

    class BindBtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the bind_button view submits. The keyboard is hidden first so the toast and
            // progress bar are not covered.
            switch (v.getId()) {
            case R.id.bind_button:
                hideKeyboard();
                if (bindFrom == 1) {
                    OpLog.forPage("Zf").setAction("Cc").send();
                }
                if (bindFrom == 3) {
                    OpLog.forPage("Xb").setAction("Cc").send();
                }
                if (!checkVerifyCode()) {
                    return;
                }
                submitBind();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        if (bindFrom == 3) {
            OpLog.forPage("Xb").setAction("Cb").send();
        }
        if (bindFrom == 5) {
            customTitleView = super.createCenterView(context, viewGroup);
        }
        if (bindFrom == 1 || bindFrom == 3) {
            customTitleView = TitleBarUtils.createTextButton(context, "取消");
            customTitleView.setOnClickListener(cancelClickListener);
        } else if (bindFrom == 2) {
            customTitleView = super.createCenterView(context, viewGroup);
            customTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getHostActivity().finish();
                }
            });
        }
        return customTitleView;
    }

    @Override
    protected View createContentView(LayoutInflater inflater,
            ViewGroup viewGroup, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.loginb_bind_phone, viewGroup,
                false);
        getHostActivity().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        Intent intent = getHostActivity().getIntent();
        if (intent != null) {
            // Without this bundle, bindFrom stays 0 and changingPhone stays false, so no branch
            // below sends requests.
            fragmentArgs = intent
                    .getBundleExtra("the_fragment_args");
        }
        if (fragmentArgs != null) {
            bindFrom = fragmentArgs.getInt("bind_from_type", 0);
            changingPhone = fragmentArgs
                    .getBoolean("change_phone_num", false);
            if (bindFrom == 5) {
                OpLog.forPage("Zc").setAction("Ka").send();
            }
            taskStep = args.getInt("task_step_type");
        }
        initViews();
        return mContentView;
    }

    /**
     * Shows "已发送" with no seconds, disables the button, then schedules the first tick one second
     * later. The 60th tick brings countdown to 0 while the button is disabled, so the button
     * resets about 60 seconds after the code was sent.
     */
    private void startCountdown() {
        showCountdownText();
        sendCodeButton.setEnabled(false);
        countdown = 60;
        scheduleCountdownTick();
    }

    private void resetSendCodeOnUiThread() {
        // Posts the reset to the UI thread, since it changes the button's views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetSendCodeButton();
            }
        });
    }

    private void scheduleCountdownTick() {
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Trace from 60: the first tick gives 59 and shows "已发送59秒", then reschedules. At 0 nothing is
     * rescheduled, and the reset happens only when the button is still disabled.
     */
    private void tickCountdown() {
        countdown--;
        if (countdown > 0) {
            showCountdownText(countdown);
            scheduleCountdownTick();
        } else if (!sendCodeButton.isEnabled()) {
            resetSendCodeOnUiThread();
        }
    }

    /**
     * The code must be exactly codeLength digits after trimming: "12345" or "12a456" fail,
     * "123456" passes. verifyCode is stored even when the check fails.
     */
    private boolean checkVerifyCode() {
        verifyCode = codeInput.getText().toString().trim();
        if (verifyCode == null || verifyCode.length() != codeLength
                || !Methods.isAllDigits(verifyCode)) {
            Methods.showToastWithResStr(getHostActivity(),
                    R.string.register_code_verify_error);
            return false;
        }
        return true;
    }

    /**
     * The request and the progress bar only happen when phoneInput has text. The extra "1"
     * argument is sent only for bindFrom 2 or 6 while changingPhone is true.
     */
    private void requestVerifyCode() {
        INetResponse sendCodeResponse = new INetResponse() {
            public void onResponse(INetRequest request, JsonValue response) {
                onSendCodeResponse(request, response);
            }
        };

        if (phoneInput.getText() != null) {
            mPhoneNum = phoneInput.getText().toString().trim();
            if (bindFrom == 1 || bindFrom == 3 || bindFrom == 5) {
                ServiceProvider.sendBindPhoneCode(sendCodeResponse, mPhoneNum, "", null);
            } else if (bindFrom == 2 || bindFrom == 6) {
                if (changingPhone) {
                    ServiceProvider.sendBindPhoneCode(sendCodeResponse, mPhoneNum, "", "1");
                } else {
                    ServiceProvider.sendBindPhoneCode(sendCodeResponse, mPhoneNum, "", null);
                }
            }
            showProgressBar();
        }
    }

    /**
     * 跳转到绑定手机页面
     */
    public static void start(Context context, Bundle fragmentArgs) {
        TerminalIAcitvity.show(context,
                BindPhoneNumFragment.class,
                fragmentArgs);
    }

    public static void startForResult(Context context, Bundle fragmentArgs,
            int requestCode) {
        TerminalIAcitvity.show(context,
                BindPhoneNumFragment.class,
                fragmentArgs, requestCode);
    }

    /**
     * Mirrors requestVerifyCode's branches for the bind call. verifyCode must already hold the
     * value checked by checkVerifyCode.
     */
    private void submitBind() {
        INetResponse bindPhoneResponse = new INetResponse() {
            public void onResponse(INetRequest request, JsonValue response) {
                onBindResponse(request, response);
            }
        };

        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        mPhoneNum = phoneInput.getText().toString().trim();
        showProgressBar();
        if (bindFrom == 1 || bindFrom == 3 || bindFrom == 5) {
            ServiceProvider.bindPhoneNumber(bindPhoneResponse, mPhoneNum,
                    verifyCode, null);
        } else if (bindFrom == 2 || bindFrom == 6) {
            if (changingPhone) {
                ServiceProvider
                        .bindPhoneNumber(bindPhoneResponse, mPhoneNum,
                                verifyCode, "1");
            } else {
                ServiceProvider.bindPhoneNumber(bindPhoneResponse, mPhoneNum,
                        verifyCode, null);
            }
        }
    }

    /**
     * Success ends the flow on the UI thread. A network error shows a toast and hides the progress
     * bar. Any other error hides the progress bar and shows the server's message through
     * showBindError. For every JSON response the submit button is recomputed
     * afterwards.
     */
    private void onBindResponse(INetRequest request, JsonValue response) {

        // A reply that is not a JSON object returns here, so neither the progress bar nor the
        // submit button is touched.
        if (!(response instanceof JsonObject)) {
            return;
        }
        final JsonObject jsonObject = (JsonObject) response;
        // 绑定手机成功
        if (Methods.noError(request, jsonObject)) {
            // Marks the phone as bound before finishBinding is posted to the UI thread.
            BindPhoneUtils.markBindPhone(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishBinding();
                }
            });
        }
        // 错误
        else if (Methods.isNetworkError(jsonObject)) {
            Methods.showToastByNetworkError();
            dismissProgressBar();
        } else {
            dismissProgressBar();
            showBindError(jsonObject.getString("error_msg"),
                    (int) jsonObject.getNum("error_code"));
        }
        // Runs after every JSON branch, the success path included.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateSubmitButton();
            }
        });
    }

    /**
     * The progress bar is dismissed first, for any reply. Only a reply without error starts the
     * countdown. The error code below is then read whatever the outcome: 0, -97 and -99 stop
     * there, and so does an empty message. Otherwise, for bindFrom 1, 3, 2 and 5, codes
     * 10007/10115/10116 and 10125/10126 are replaced with fixed text and shown. A 10012 with a
     * non-empty message is shown once at 470 and again at 491 for those types.
     */
    private void onSendCodeResponse(INetRequest request, JsonValue response) {
        dismissProgressBar();

        if (!(response instanceof JsonObject)) {
            return;
        }
        final JsonObject jsonObject = (JsonObject) response;
        // 获取短信验证码
        if (!Methods.noError(request, jsonObject, false)) {
            if (Methods.isNetworkError(jsonObject)) {
                Methods.showToastByNetworkError();
            }
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    startCountdown();
                }
            });
        }

        int errorCode = (int) jsonObject.getNum("error_code");
        String errorMsg = jsonObject.getString("error_msg");
        if (errorCode == 10012) {
            Methods.showToast(errorMsg, false);
        }
        if (errorCode == 0 || errorCode == -97 || errorCode == -99) {
            return;
        }

        if (TextUtils.isEmpty(errorMsg)) {
            return;
        }
        if (bindFrom == 1
                || bindFrom == 3
                || bindFrom == 2
                || bindFrom == 5) {
            // Example: code 10126 with bindFrom 2 shows "发送验证码失败，请重试". With bindFrom 6 no message
            // is shown at all.
            if (errorCode == 10007 || errorCode == 10115
                    || errorCode == 10116) {
                // 手机号已绑定过其他账号
                errorMsg = "你输入的手机号已绑定云栈，换个手机号试试";
            } else if (errorCode == 10125 || errorCode == 10126) {
                // 发送验证码失败
                errorMsg = "发送验证码失败，请重试";
            }
            Methods.showToast(errorMsg, true);
        }
    }

    /**
     * Uses the same mapping as the send-code reply. For bindFrom 6, 0 or any other value no
     * message is shown.
     */
    private void showBindError(String errorMsg, int errorCode) {
        boolean showsMessage = bindFrom == 1
                || bindFrom == 3
                || bindFrom == 2
                || bindFrom == 5;
        if (!showsMessage) {
            return;
        }
        if (errorCode == 10007 || errorCode == 10115
                || errorCode == 10116) {
            // 手机号已绑定过其他账号
            errorMsg = "你输入的手机号已绑定云栈，换个手机号试试";
        } else if (errorCode == 10125 || errorCode == 10126) {
            // 发送验证码失败
            errorMsg = "发送验证码失败，请重试";
        }
        Methods.showToast(errorMsg, true);
    }

    /**
     * Writes the phone and code into fragmentArgs. For 1/3/5 it refreshes account info and closes
     * the flow only on a JSON reply without error. For 2 it broadcasts BIND_PHONE_ACTION with the
     * number and then closes. Other types take no further step here.
     */
    private void finishBinding() {
        fragmentArgs
                .putString("phone_number", mPhoneNum);
        fragmentArgs.putString("verify_code",
                verifyCode);
        if (bindFrom == 1 || bindFrom == 3 || bindFrom == 5) {
            ServiceProvider.refreshAccountInfo(new INetResponse() {
                public void onResponse(INetRequest request, JsonValue response) {
                    if (response instanceof JsonObject
                            && Methods.noError(request, (JsonObject) response, false)) {
                        onLoginSuccess();
                    }
                }
            });

        } else if (bindFrom == 2) {

            Intent intent = new Intent();
            intent.putExtra("phone_number",
                    mPhoneNum);
            intent.setAction(BindAccountFragment.BIND_PHONE_ACTION);
            getHostActivity().sendBroadcast(intent);

            RegisterFragmentManager.INSTANCE.closeAll(true);
        }

    }

    private void onLoginSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RegisterFragmentManager.INSTANCE.closeAll(true);
            }
        });
    }

    /**
     * With no argument, or a value of 0 or less, the text is "已发送". With 59 it is "已发送59秒". When
     * the host activity is null it returns at once, but tickCountdown still schedules later ticks.
     */
    final void showCountdownText(int... leftSeconds) {
        if (getHostActivity() == null) {
            return;
        }
        codeCounting = true;
        sendCodeButton.setBackgroundResource(R.drawable.register_empty_btn_unable_bg);
        String textTemplate = "已发送";
        if (leftSeconds.length > 0) {
            int left = leftSeconds[0];
            if (left > 0) {
                textTemplate = textTemplate + left + "秒";
            }
        }
        sendCodeButton.setText(textTemplate);
        sendCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    /**
     * Any view in the window supplies a usable token, so phoneInput's token hides the keyboard for
     * the whole screen.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                phoneInput.getWindowToken(), 0);
    }

    /**
     * Combines the logging, the checkVerifyCode rule and submitBind's branches in one method. Any
     * change to those rules has to be repeated here to stay consistent.
     */
    private void validateCodeAndSubmit() {
        if (bindFrom == 1) {
            OpLog.forPage("Zf").setAction("Cc").send();
        }
        if (bindFrom == 3) {
            OpLog.forPage("Xb").setAction("Cc").send();
        }
        verifyCode = codeInput.getText().toString().trim();
        boolean validCode = verifyCode != null && verifyCode.length() == codeLength &&
                Methods.isAllDigits(verifyCode);
        if (!validCode) {
            Methods.showToastWithResStr(getHostActivity(),
                    R.string.register_code_verify_error);
        } else {
            INetResponse bindPhoneResponse = new INetResponse() {
                public void onResponse(INetRequest request, JsonValue response) {
                    onBindResponse(request, response);
                }
            };

            // bindPhone 绑定手机号
            if (TextUtils.isEmpty(phoneInput.getText())) {
                return;
            }
            mPhoneNum = phoneInput.getText().toString().trim();
            showProgressBar();
            // 绑定手机号
            if (bindFrom == 1 ||
                    bindFrom == 3 ||
                    bindFrom == 5) {
                ServiceProvider.bindPhoneNumber(bindPhoneResponse, mPhoneNum,
                        verifyCode, null);

            } else if (bindFrom == 2
                    || bindFrom == 6) {
                if (changingPhone) {
                    ServiceProvider
                            .bindPhoneNumber(bindPhoneResponse, mPhoneNum,
                                    verifyCode, "1");
                } else {
                    ServiceProvider.bindPhoneNumber(bindPhoneResponse, mPhoneNum,
                            verifyCode, null);
                }

            }
        }
    }

    /**
     * Starts disabled and grey, and turns green only when the phone text has at least 11 raw
     * characters and the trimmed code has at least codeLength. The password is not part of the
     * check. Example: with an 11-character phone, code "12345" stays grey and "123456" enables it.
     */
    private void updateSubmitButton() {
        nextButton.setBackgroundResource(R.drawable.register_empty_btn_unable_bg);
        nextButton.setEnabled(false);
        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        if (phoneInput.getText().length() < 11) {
            return;
        }
        if (TextUtils.isEmpty(codeInput.getText())) {
            return;
        }
        if (codeInput.getText().toString().trim().length() < codeLength) {
            return;
        }
        nextButton.setBackgroundResource(R.drawable.register_empty_btn_bg_green);
        nextButton.setEnabled(true);
    }

    /**
     * Changes only the background, never the enabled state. A grey button can still be clicked,
     * and checkPhoneNumber then rejects the input.
     */
    private void updateSendCodeButton() {
        if (codeCounting || TextUtils.isEmpty(phoneInput.getText())
                || phoneInput.getText().length() < 11) {
            sendCodeButton
                    .setBackgroundResource(R.drawable.register_empty_btn_unable_bg);
        } else {
            sendCodeButton
                    .setBackgroundResource(R.drawable.register_empty_btn_bg_green);
        }
        sendCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    /**
     * Accepts exactly 11 digits starting with '1'. A 10-digit value, or an 11-digit value starting
     * with '2', shows the format toast.
     */
    private boolean checkPhoneNumber() {
        // 检查手机号
        String phoneNum = phoneInput.getText().toString().trim();
        if (phoneNum == null || phoneNum.length() != 11
                || phoneNum.charAt(0) != '1'
                || !Methods.isAllDigits(phoneNum)) {
            Methods.showToast("手机号应该为以“1”开头的11位数字", true);
            return false;
        }
        return true;
    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        // Null means no left title view is shown.
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For bindFrom 1, 3 and 5, back closes the whole registration flow and consumes the event.
        // Other types fall through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (bindFrom == 1
                        || bindFrom == 3
                || bindFrom == 5)) {
            RegisterFragmentManager.INSTANCE.closeAll(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
