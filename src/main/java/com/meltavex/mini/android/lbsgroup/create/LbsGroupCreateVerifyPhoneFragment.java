/*
 * Runs the phone-verification step of creating a group. It shows the number with four digits
 * masked, keeps the "resend" button disabled for a 60-second cooldown, lets the user ask for a new
 * code and submits a five-digit code, then opens the qualification page once the server accepts
 * it. A BroadcastReceiver watches incoming SMS from one fixed sender, copies the digits into the
 * code box and submits them automatically. The shared countdown field is decremented by a Runnable
 * that reposts itself on a Handler. onCreateView starts that Runnable and registers the receiver,
 * and onDestroyView stops and unregisters both, so the two must stay paired.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LbsGroupCreateVerifyPhoneFragment extends BaseFragment {
    /**
     * Length of the resend cooldown, counted in one-second ticks of countdownTask.
     */
    private static final int COUNTDOWN_SECONDS = 60;
    /**
     * Only SMS whose originating address equals this string, after the "+86" handling in
     * handleSmsIntent, are treated as verification messages.
     */
    private static String smsSenderNumber = "10655500123";
    private static String registerPhoneKey = "register_phone";
    private static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Holds the trimmed text last read from codeEditText by submitVerifyCode; it is then sent to
     * the server.
     */
    String verifyCode ;
    private static String phoneArgKey = "input_phone_phone_number_arg_name";

    private static int verifyType = 1;

    private static String countryCode = "+86";

    static String rKey;
    String modulus;
    String exponent;

    Button resendButton;
    EditText codeEditText;
    private TextView phoneTextView;
    private Button submitButton;

    /**
     * The bare number from the arguments, without countryCode; it is sent to getVerifyCode in this
     * form, and the prefix is added only for display.
     */
    String mPhoneNum;

    private View rootView;
    Activity mActivity;
    /**
     * 倒数秒数。
     */
    int countdown;

    /**
     * Bound to the looper of the thread that constructs the fragment; it drives every countdown
     * tick.
     */
    final Handler handler = new Handler();
    /**
     * Posts itself again 1000 ms after each tick, so it keeps running, even past zero, until
     * onDestroyView removes it with removeCallbacks.
     */
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            tickCountdown();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * 收到短信后交给handleSmsIntent处理，识别出发件人后将验证码填充到输入框中，并关闭BroadcastReceiver。
     */
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleSmsIntent(intent);
        }

    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mActivity = getHostActivity();
        
        // Inflated without a parent, so the container is not used for layout params here.
        rootView = inflater.inflate(R.layout.lbs_group_create_verfiy_phone, null, false);
        
        RSA.init();
        submitButton = (Button) rootView.findViewById(R.id.verify_submit);
        resendButton = (Button) rootView.findViewById(R.id.verify_resend);
        codeEditText = (EditText) rootView.findViewById(R.id.verify_code);
        phoneTextView = (TextView) rootView.findViewById(R.id.verify_code_tip);

        // The phone number must be passed in args under phoneArgKey as a String; a different type
        // would fail this cast.
        mPhoneNum = (String) this.args.get(phoneArgKey);
        String phone = countryCode + mPhoneNum;
        // With the "+86" prefix added before masking, the four masked characters fall just before
        // the final digit of the full string.
        this.phoneTextView.setText(maskPhoneNumber(phone));

        // Sets countdown to 60 before the first tick is posted below, so the first tick shows 59.
        startCountdown();

        this.resendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        this.submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerifyCode();
            }
        });

        // First tick one second after the view is created; each later tick is scheduled by
        // countdownTask itself.
        handler.postDelayed(this.countdownTask, 1000);

        // Registered on the host activity, not the fragment, so onDestroyView must unregister it
        // on the same activity.
        registerSmsReceiver();
        
        
        return rootView;
    }
    private void initViews() {
        RSA.init();
        submitButton = (Button) rootView.findViewById(R.id.verify_submit);
        resendButton = (Button) rootView.findViewById(R.id.verify_resend);
        codeEditText = (EditText) rootView.findViewById(R.id.verify_code);
        phoneTextView = (TextView) rootView.findViewById(R.id.verify_code_tip);

        mPhoneNum = (String) this.args.get(phoneArgKey);
        String phone = countryCode + mPhoneNum;
        this.phoneTextView.setText(maskPhoneNumber(phone));

        startCountdown();
        setListeners();
        scheduleCountdownTick();
        registerSmsReceiver();
    }
    
    private void setListeners(){
        this.resendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
        this.submitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerifyCode();
            }
        });
    }
    /**
     * 重新显示手机号并重置倒数。
     */
    private void resetPhoneAndCountdown() {
        mPhoneNum = (String) this.args.get(phoneArgKey);
        String phone = countryCode + mPhoneNum;
        this.phoneTextView.setText(maskPhoneNumber(phone));
        startCountdown();
    }

    /**
     * 开始倒数并关闭“重新获取”按钮。
     */
    final void startCountdown() {
        updateResendButtonText();
        this.resendButton.setEnabled(false);
        // The text and enabled state change at once, but the number appears only at the next tick
        // of the already-running countdownTask; this method posts nothing itself.
        countdown = COUNTDOWN_SECONDS;
    }

    private void stopCountdown() {
        updateResendButtonText();
        this.resendButton.setEnabled(true);
    }

    private void scheduleCountdownTick() {
        handler.postDelayed(this.countdownTask, 1000);
    }

    /**
     * 每隔1秒，倒数减1，到0的时候打开“重新获取”按钮。
     */
    private void tickCountdown() {
        countdown--;
        if (countdown > 0) {
            updateResendButtonText(countdown);
        } else if (!this.resendButton.isEnabled()) {
            updateResendButtonText();
            this.resendButton.setEnabled(true);
        }
    }

    /**
     * Validates the entered code and, if it passes, sends it to verifyMobileBind; a successful
     * reply leads to the qualification page.
     */
    private void submitVerifyCode() {
        verifyCode = this.codeEditText
                .getText().toString().trim();

        boolean cancel = false;
        // The code must be exactly five characters, all numeric: "1234" or "12a45" only shows the
        // error toast and sends no request.
        if (verifyCode == null || verifyCode.length() != 5
                || !Methods.isNumeric(verifyCode)) {
            Methods.showToastWithResStr(R.string.lbsgroup_verify_code_error);
            cancel = true;
        }

        if (!cancel) {
            // 如果验证成功,则提交验证
            ServiceProvider.verifyMobileBind(
                    new INetResponse() {

                        @Override
                        public void onResponse(INetRequest request,
                                JsonValue response) {
                            if (response instanceof JsonObject) {
                                JsonObject jo = (JsonObject) response;
                                // Only a JsonObject reply that Methods.noError accepts goes on;
                                // this method does nothing further for any other reply.
                                if (Methods.noError(request, jo)) {
                                    // Navigation is posted to the application handler instead of
                                    // running inside the network callback.
                                    RenrenApplication.getApplicationHandler().post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // 绑定成功后进入资质页面
                                                    goToQualifyPage();
                                                }
                                            });
                                }
                            }
                        }
                    }, verifyCode, false);
        }
    }

    private void sendVerifyCode() {
        ServiceProvider.verifyMobileBind(
                new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request,
                            JsonValue response) {
                        if (response instanceof JsonObject) {
                            JsonObject jo = (JsonObject) response;
                            if (Methods.noError(request, jo)) {
                                RenrenApplication.getApplicationHandler().post(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                // 绑定成功后无需额外处理
                                            }
                                        });
                            }
                        }
                    }
                }, verifyCode, false);

    }

    private void goToQualifyPage(){
      // Passes null arguments, so the qualification fragment gets no phone number or code from
      // this call.
      TerminalIAcitvity.startFragment(mActivity , LbsGroupCreateQualifyFragment.class, null);
    }
    private boolean isCodeValid(){
        verifyCode = this.codeEditText
                .getText().toString().trim();

        boolean cancel = false;
        if (verifyCode == null || verifyCode.length() != 5
                || !Methods.isNumeric(verifyCode)) {
            Methods.showToastWithResStr(R.string.lbsgroup_verify_code_error);
            cancel = true;
        }
        return !cancel;
    }
    /**
     * Asks the server to send a new code to mPhoneNum; the reply goes to
     * handleResendVerifyCodeResponse, which restarts the cooldown.
     */
    private void requestVerifyCode() {
        INetResponse listener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request,
                    JsonValue response) {
                LbsGroupCreateVerifyPhoneFragment.this
                        .handleResendVerifyCodeResponse(request, response);
            }
        };
        ServiceProvider.getVerifyCode(mPhoneNum, listener, false);
    }

    private void registerSmsReceiver() {
        // Matches the platform SMS-received broadcast; the receiver gets it only while registered,
        // between onCreateView and unregistration.
        IntentFilter filter = new IntentFilter(SMS_RECEIVED_ACTION);
        getHostActivity().registerReceiver(
                smsReceiver, filter);
    }

    /**
     * May run twice, once after an SMS is handled and again in onDestroyView; the second
     * unregisterReceiver throws IllegalArgumentException, which is caught here.
     */
    final void unregisterSmsReceiver() {
        try {
            getHostActivity().unregisterReceiver(
                    smsReceiver);
        } catch (IllegalArgumentException e) {
            // 收到验证码短信后已经注销过
        }
    }

    private void handleGetVerifyCodeResponse(final INetRequest request,
            JsonValue response) {
        if (!(response instanceof JsonObject)) {
            return;
        }

        final JsonObject jo = (JsonObject) response;
        // 返回内容含有密码，不写入日志
        Methods.logDebugMessage(this, "onGetVerifyCodeReturn", "web service return");
        if (Methods.noError(request, jo)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jo.getNum("status") == 0L) {
                        Methods.logDebugMessage(this, "onPostRegisterReturn",
                                " 注册成功, 接下来进行登录");
                        // 直接登录当前注册的用户。
                        String password = jo.getString("password");
                        loginAfterRegister(password);
                        return;
                    }
                    Methods.logDebugMessage(this, "onPostRegisterReturn",
                            " 注册失败, 服务器返回：" + jo.toString());
                    String errorString = jo.getString("msg");
                    if (TextUtils.isEmpty(errorString)) {
                        Methods.showToastWithResStr(R.string.error_register);
                        return;
                    }
                    Methods.showToast(errorString, false);
                }
            });
        } else if (Methods.isGeneralError(jo)) {
            Methods.showToastByNetworkError();
        }
    }

    /**
     * Ignores non-object replies. An accepted reply restarts the cooldown on the UI thread only
     * when "result" is 1 and leaves the button as it is otherwise, while general errors show the
     * network toast.
     */
    private void handleResendVerifyCodeResponse(final INetRequest request,
            JsonValue response) {
        if (!(response instanceof JsonObject)) {
            return;
        }

        final JsonObject jo = (JsonObject) response;
        Methods.logDebugMessage(this, "onResendVerifyCodeReturn", "web service return: "
                + jo.toJsonString());
        if (Methods.noError(request, jo)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (jo.getNum("result") == 1L) {
                        startCountdown();
                    }
                }
            });
        } else if (Methods.isGeneralError(jo)) {
            Methods.showToastByNetworkError();
        }
    }

    /**
     * 将手机号倒数第二位之前的4位替换为*。
     * 
     * @param phoneNum
     * @return
     */
    private static String maskPhoneNumber(String phoneNum) {
        int length = phoneNum.length() - 1;
        if (length <= 1) {
            return phoneNum;
        }
        
        char[] cs = phoneNum.toCharArray();
        
        // 最后一位之前连续的四个字符替换为*
        int i = length - 4;
        // 长度不足时从第一位开始遮蔽
        if (i < 0) {
            i = 0;
        }
        while (i < length) {
            cs[i++] = '*';
        }

        String r = String.valueOf(cs);
        return r;
    }

    final LoginStatusListener loginListener = new LoginStatusListener() {

        @Override
        public final void onLoginFailed(long error, String errorString, String icode) {
            Methods.logDebugMessage(this, "onLoginFailed",
                    " Login failed after register, uid: " + Variables.user_id
                            + ", username: " + Variables.user_name);
            Methods.showToast(errorString, false);
            
            
        }

        @Override
        public final void onLoginResponse(INetRequest request, JsonValue respObj) {
        }

        @Override
        public final void onLoginSuccess() {
            LbsGroupCreateVerifyPhoneFragment.this.onLoginSuccess();
            
        }
    };

    /**
     * Login with user account and password.
     * 
     * @param password
     */
    private void loginAfterRegister(String password) {
        Variables.userAccount = this.mPhoneNum;

        rKey = RSA.getRKey();
        modulus = RSA.getModulus();
        exponent = RSA.getPublicExponent();

        if (rKey != null) {
            try {
                Variables.password = RSA.encrypt(password,
                        modulus, exponent);
                RSA.retryCount = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Variables.password = Md5.toMD5(password);
            RSA.retryCount = 2;
        }
        LoginStatusHelper.saveLoginVerifyCode(password);
        if (Variables.userAccount != null
                && Variables.userAccount.length() > 0
                && Variables.password != null && Variables.password.length() > 0) {
            if (RSA.retryCount != 1) {
                rKey = null;
            }
            ServiceProvider.loginWithCredentials(Variables.userAccount,
                    Variables.password, 1, verifyCode, rKey, getHostActivity(), loginListener);
        }
    }

    /**
     * 处理BroadcastReceiver收到的短信intent，根据短信发送方判断是否为验证码短信。如果是，则将验证码填充到输入框中并提交。
     * 
     * @param intent
     */
    private void handleSmsIntent(Intent intent) {
        if (!intent.getAction().equals(SMS_RECEIVED_ACTION)) {
            return;
        }

        StringBuilder address = new StringBuilder();
        StringBuilder body = new StringBuilder();
        SmsMessage[] messages = null;
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // Each entry is one raw PDU; a long SMS arrives as several parts, which the loops below
        // join into one body, taking the address from the first part.
        Object[] pdus = (Object[]) bundle.get("pdus");
        messages = new SmsMessage[pdus.length];
        for (int i = 0; i < pdus.length; i++) {
            messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
        }

        for (SmsMessage mes : messages) {
            body.append(mes.getDisplayMessageBody());
            if (address.length() == 0) {
                address.append(mes.getDisplayOriginatingAddress());
            }
        }
        String bodyString = body.toString();
        String addressString = address.toString();

        // 去掉国家码+86
        if (addressString.contains("+86")) {
            // Drops the first three characters, so the comparison below expects the sender in its
            // form without the prefix.
            addressString = addressString.substring(3);
        }
        // 短信内容含有验证码，不写入日志
        Methods.logDebugMessage(this, "onSmsReceived", addressString);

        // An exact string comparison; any other sender is ignored without touching the code box.
        if (smsSenderNumber.equals(addressString)) {
            char[] cs = bodyString.toCharArray();
            final StringBuilder codes = new StringBuilder();
            // Keeps every digit of the whole body in order, so the automatic submit passes only if
            // the message contains exactly five digits in total.
            for (char c : cs) {
                if (Character.isDigit(c)) {
                    codes.append(c);
                }
            }

            // The view update and submit run on the UI thread. The receiver is unregistered first,
            // so a later SMS cannot overwrite the code while the request is pending.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    codeEditText.setText(codes.toString());
                    unregisterSmsReceiver();
                    submitVerifyCode();
                    
                }
            });

            Methods.showToast(bodyString, false);
        }
    }

    private void onLoginSuccess() {
        // 将手机号码保存到Variables中
        Variables.phoneNumber = this.mPhoneNum;
        // 将手机号保存到SharedPreferences中
        SharedPrefHelper.saveStringToDefault(registerPhoneKey, this.mPhoneNum);
        
        
        Methods.logDebugMessage(this, "onLoginSuccess",
                " Login success after register, uid: " + Variables.user_id
                        + ", username: " + Variables.user_name);

    }

    @Override
    public final String getTitle() {
        return "验证手机号";
    }

    @Override
    public final void onDestroyView() {
        // Stops the self-reposting tick so it no longer touches resendButton after the view is
        // gone, and the receiver is released on the same activity it was registered on.
        handler.removeCallbacks(countdownTask);
        unregisterSmsReceiver();
        super.onDestroyView();
    }

    /**
     * 更新“重新获取”按钮的文字，倒数大于0时在后面附上秒数。
     * 
     * @param countdown
     */
    final void updateResendButtonText(int... countdown) {
        Activity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        String s = activity.getString(R.string.verify_resend);
        if (countdown.length > 0 && countdown[0] > 0) {
            s = s + "(" + countdown[0] + ")";
        }
        this.resendButton.setText(s);
    }

    @Override
    public final void clear() {

    }

}
