/*
 * Screen for binding a phone number with an SMS verification code. The user enters an 11-digit
 * number, and the get-code button sends a request whose success starts a 60-second countdown
 * driven by countdownTask. An SMS from a fixed sender can fill in the code and submit it at once,
 * and the next button sends the number and code to be bound. The helper classes read and write the
 * package-private fields directly, and bindType, read from the arguments in createContentView,
 * decides which code request is used and where the screen goes after a successful bind.
 * isCodeValid must run before bindPhone, because it stores the code that bindPhone sends.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class RewardBindPhoneFragment extends BaseRegisterFragment {
    /**
     * Number of seconds the get-code button stays disabled after a successful request;
     * startCountdown loads it, while RewardBindPhoneFragment$12 writes the same 60 directly.
     */
    private static final int countdownSeconds = 60;
    /**
     * Action checked in handleSmsIntent; the receiver class compares its own copy of the same
     * string.
     */
    private static final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Only SMS whose sender address equals this value auto-fill the code. A leading "+86"
     * is removed from the address before the comparison.
     */
    private static String smsSenderNumber = "106900001234";
    /**
     * Stays disabled until the watchers see a long enough phone and code; its label depends on
     * bindType.
     */
    Button nextButton;

    /**
     * Shows the request text, the countdown or the resend text. isCounting tells the phone watcher
     * not to restyle it during a countdown.
     */
    Button getCodeButton;
    EditText codeInput;
    EditText phoneInput;
    /**
     * Every tick decrements this, even before any request, so it goes negative while idle. After a
     * success sets 60, the display runs 59, 58 and so on down to 1, and at 0 the resend button
     * returns.
     */
    int countdownRemaining;
    /**
     * Written by isCodeValid and sent by bindPhone.
     */
    private String verifyCode;
    private View bottomBarView;
    private Bundle savedBundle;
    /**
     * Created in resetGetCodeButton and attached to the center view in createCenterView.
     */
    private View.OnClickListener hideKeyboardListener;
    InputMethodManager inputMethodManager;
    /**
     * Set from the trimmed phone field whenever a code is requested or a bind is sent; the success
     * path copies it to Variables.phoneNumber.
     */
    String mPhoneNum;
    private View mContentView;
    private SharedPreferences sp;

    /**
     * Horizontal padding of the get-code button: 8 dp converted to pixels. paddingTop, at 5 dp, is
     * used only when the resend text is restored.
     */
    int paddingLeft = Methods.dpToPx(8);
    int paddingTop = Methods.dpToPx(5);
    /**
     * True from the first showCountdownText call until the resend button is restored; while it is
     * true, the phone watcher leaves the get-code button's look alone.
     */
    boolean isCounting = false;
    /**
     * Type 0 uses the registration-code request and can show the already-registered dialog. Types
     * 1 and 2 change the next button's label, and types 1, 2 and 3 use the bind-code request.
     * Types 3 and 4 run a live video verify after binding.
     */
    int bindType = 0;
    /**
     * Required code length: the code watcher truncates to it, and isCodeValid requires exactly
     * this length.
     */
    int codeLength = 6;
    /**
     * Read from the isFromRmd argument. After a type 1 bind with pay enabled, it chooses the
     * broadcast over the change-password screen.
     */
    boolean isFromReminder = false;
    /**
     * Created along with the fragment, so the ticks run on the looper of the thread that
     * constructed it.
     */
    final Handler handler = new Handler();
    // Ticks once a second and reschedules itself
    private final Runnable countdownTask = new RewardBindPhoneFragment$1(this);

    /**
     * Wires the same four listeners that createContentView attaches.
     */
    private void bindListeners() {
        getCodeButton.setOnClickListener(new RewardBindPhoneFragment$3(this));
        nextButton.setOnClickListener(new RewardBindPhoneFragment$4(this));
        phoneInput.addTextChangedListener(new RewardBindPhoneFragment$5(this));
        codeInput.addTextChangedListener(new RewardBindPhoneFragment$6(this));
    }

    /**
     * Repeats the view setup of createContentView: it finds the views, sets the title and label,
     * resets the get-code button, wires the listeners and starts the tick one second later.
     */
    private void initViews() {
        RSA.init();
        nextButton = (Button) mContentView.findViewById(R.id.next_button);
        getCodeButton = (Button) mContentView.findViewById(R.id.get_code_button);
        codeInput = (EditText) mContentView.findViewById(R.id.input_code_edittext);
        phoneInput = (EditText) mContentView
                .findViewById(R.id.input_phone_edittext);
        setTitle("绑定手机");
        if (bindType == 1) {
            this.nextButton.setText("下一步");
        } else if (bindType == 2) {
            this.nextButton.setText("完成");
        }
        resetGetCodeButton();
        bindListeners();
        handler.postDelayed(countdownTask, 1000);
        nextButton.setEnabled(false);
    }

    /**
     * Returns the get-code button to its starting text and enabled state, and creates the listener
     * used by the center view.
     */
    private void resetGetCodeButton() {
        hideKeyboardListener = new RewardBindPhoneFragment$7(this);
        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取验证码");
        isCounting = false;
    }

    /**
     * Same steps as RewardBindPhoneFragment$12 on success: the plain sent text, a disabled button,
     * and 60 seconds for the tick to count down.
     */
    private void startCountdown() {
        showCountdownText();
        getCodeButton.setEnabled(false);
        countdownRemaining = countdownSeconds;
    }

    private void showResendButton() {
        runOnUiThread(new RewardBindPhoneFragment$8(this));
    }

    private void scheduleCountdownTick() {
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Same rule as the tick task, but without rescheduling. At 0 or below, the resend button
     * returns only if the button is disabled, because an enabled button means no countdown is
     * active.
     */
    private void onCountdownTick() {
        countdownRemaining--;
        if (countdownRemaining > 0) {
            showCountdownText(countdownRemaining);
        } else if (!getCodeButton.isEnabled()) {
            showResendButton();
        }
    }

    /**
     * Same steps as the SMS autofill path: it saves the number in SettingManager, then binds if
     * the code is valid.
     */
    private void savePhoneAndSubmit() {
        SettingManager.getInstance().setPhoneNum(mPhoneNum);
        if (isCodeValid()) {
            bindPhone();
        }
    }

    /**
     * Stores the trimmed code as a side effect even when it is rejected, and shows a toast on
     * failure. With codeLength 6, 123456 passes, while 12345 or 12a456 gets the toast and returns
     * false.
     */
    final boolean isCodeValid() {
        this.verifyCode = codeInput.getText().toString().trim();
        if (verifyCode != null && verifyCode.length() == codeLength
                && Methods.isAllDigits(verifyCode)) {
            return true;
        }
        Methods.showToastWithResStr(getBaseActivity(),
                R.string.calling_login_code_not_exist);
        return false;
    }

    /**
     * Same dispatch as the get-code click, but without its phone-format check.
     */
    private void requestVerifyCode() {
        RewardBindPhoneFragment$11 callback = new RewardBindPhoneFragment$11(
                this);
        if (phoneInput.getText() != null) {
            mPhoneNum = phoneInput.getText().toString().trim();

            if (bindType == 1 || bindType == 3) {
                ServiceProvider.sendBindPhoneVerifyCode(callback, mPhoneNum, "",
                        "0");
            } else if (bindType == 0) {
                ServiceProvider.requestRegisterVerifyCode(mPhoneNum, callback,
                        false);
            } else if (bindType == 2) {
                ServiceProvider.sendBindPhoneVerifyCode(callback,
                        mPhoneNum, "", "0");
            } else {
                return;
            }
            showProgressDialog();
        }
    }

    /**
     * Unregisters smsReceiver from the base activity; it is called after an SMS fills the code and
     * from onDestroyView.
     */
    final void unregisterSmsReceiver() {
        getBaseActivity().unregisterReceiver(this.smsReceiver);
    }

    /**
     * Sends the bind with the phone re-read from the field and the code last stored by
     * isCodeValid. An empty phone field returns before the dialog is shown, so no reply is needed
     * to hide it.
     */
    final void bindPhone() {
        RewardBindPhoneFragment$9 callback = new RewardBindPhoneFragment$9(this);
        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        mPhoneNum = phoneInput.getText().toString().trim();
        showProgressDialog();
        ServiceProvider.bindPhoneNumber(callback, mPhoneNum, verifyCode, "0");
    }

    private void submitIfCodeValid() {
        if (isCodeValid()) {
            bindPhone();
        }
    }

    /**
     * The button is gray and disabled unless the phone has at least 11 characters and the trimmed
     * code has at least codeLength characters; each failed check returns with it left disabled.
     */
    private void updateNextButtonState() {
        nextButton.setBackgroundResource(R.drawable.button_gray);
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

        nextButton.setBackgroundResource(R.drawable.nigits_red_button_selector);
        nextButton.setEnabled(true);
    }

    /**
     * Does nothing while counting. Otherwise the button is gray, and dark gray from 11 characters
     * on; only the background changes.
     */
    private void updateGetCodeButtonState() {
        if (isCounting) {
            return;
        }
        getCodeButton.setBackgroundResource(R.drawable.button_gray);
        getCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);

        if (TextUtils.isEmpty(phoneInput.getText())) {
            return;
        }
        if (phoneInput.getText().length() < 11) {
            return;
        }

        getCodeButton.setBackgroundResource(R.drawable.dark_gray_button);
        getCodeButton.setPadding(paddingLeft, 0, paddingLeft, 0);
    }

    /**
     * Same rule as the get-code click: returns true for an 11-character all-digit string starting
     * with 1, and shows a toast only for an 11-character string with another first character.
     */
    private boolean isPhoneValid() {
        String phoneString = phoneInput.getText().toString().trim();
        if (phoneString != null && phoneString.length() == 11
                && phoneString.charAt(0) == '1'
                && Methods.isAllDigits(phoneString)) {
            return true;
        }
        if (phoneString != null && phoneString.length() == 11
                && phoneString.charAt(0) != '1') {
            Methods.showToastWithResStr(getBaseActivity(),
                    R.string.input_correct_phone_num);
        }
        return false;
    }

    /**
     * Same handling as RewardBindPhoneFragment$9.
     */
    private void handleBindResponse(INetRequest request, JsonValue value) {
        hideProgressDialog();
        if (!(value instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) value;
        if (Methods.noError(request, jsonObject)) {
            runOnUiThread(new RewardBindPhoneFragment$10(this, jsonObject));
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
    }

    /**
     * Same handling as RewardBindPhoneFragment$11, including reading error_code and error_msg
     * after the success branch.
     */
    private void handleSendCodeResponse(INetRequest request, JsonValue value) {
        hideProgressDialog();
        if (!(value instanceof JsonObject)) {
            return;
        }
        JsonObject jsonObject = (JsonObject) value;
        if (Methods.noError(request, jsonObject, true)) {
            runOnUiThread(new RewardBindPhoneFragment$12(this, jsonObject));
        } else if (Methods.isGeneralError(jsonObject)) {
            Methods.showToastByNetworkError();
        }
        int errorCode = (int) jsonObject.getNum("error_code");
        String errorMsg = jsonObject.getString("error_msg");
        if( errorCode == 0 || errorCode == -97 ){
            return;
        }
        if( errorCode == -99 ){
            return;
        }
        if( TextUtils.isEmpty(errorMsg) ){
            return;
        }
        if( bindType == 1 || bindType == 3 ){
            switch( errorCode ){
            case 10007:
            case 10115:
            case 10116:
                Methods.showToast("你输入的手机号已绑定星禾，换个手机号试试", true);
                break;
            case 10125:
            case 10126:
                Methods.showToast("发送验证码失败，请重试", true);
                break;
            default:
                Methods.showToast(errorMsg, true);
                break;
            }
            return;
        }else if( bindType == 0 ){
            if (errorMsg.equals(getBaseActivity().getResources().getString(
                    R.string.call_check_code_exist_register)) ) {
                runOnUiThread(new RewardBindPhoneFragment$13(this));
            }
        }
    }

    /**
     * A long SMS arrives as several PDUs in one broadcast, so bodies are joined in order and the
     * sender is taken from the first part. Every digit in the body is kept. The code watcher later
     * cuts it to codeLength. For example, "code 123456, valid 5 min" gives "1234565", which is cut
     * to "123456".
     */
    private void handleSmsIntent(Intent intent) {
        // Any other action is ignored.
        if (!intent.getAction().equals(smsReceivedAction)) {
            return;
        }
        StringBuilder content = new StringBuilder();
        StringBuilder phone = new StringBuilder();
        SmsMessage[] messages;
        Bundle bundle = intent.getExtras();
        // 根据得到的额外信息，获得短信内容
        if (bundle == null) {
            return;
        }
        Object[] object = (Object[]) bundle.get("pdus");
        messages = new SmsMessage[object.length];
        for (int i = 0; i < object.length; i++) {
            messages[i] = SmsMessage
                    .createFromPdu((byte[]) object[i]);
        }
        for (SmsMessage curMsg : messages) {
            content.append(curMsg.getDisplayMessageBody());
            if (phone.length() == 0) {
                phone.append(curMsg.getDisplayOriginatingAddress());
            }
        }
        String text = content.toString();
        String phoneNo = phone.toString();
        // Drops the first three characters when the address contains +86.
        if(phoneNo.contains("+86")) {
            phoneNo = phoneNo.substring(3);
        }
        if( smsSenderNumber.equals( phoneNo ) ){
            char[] charArr = text.toCharArray();
            StringBuilder code = new StringBuilder();
            for (char curChar : charArr) {
                if(Character.isDigit(curChar)){
                    code.append(curChar);
                }
            }
            runOnUiThread(new RewardBindPhoneFragment$14(this, code));
            Methods.showToast(text, false);
        }
    }
    /**
     * The error mapping used for the code-request reply. For types 1 and 3, codes 10007, 10115 and
     * 10116 give the already-bound toast, 10125 and 10126 give the send-failed toast, and other
     * codes show the server's message. For type 0, only the registered-message string opens the
     * dialog.
     */
    private void showErrorMessage(String errorMsg,int errorCode) {
        if( bindType == 1 || bindType == 3 ){
            switch( errorCode ){
            case 10007:
            case 10115:
            case 10116:
                Methods.showToast("你输入的手机号已绑定星禾，换个手机号试试", true);
                break;
            case 10125:
            case 10126:
                Methods.showToast("发送验证码失败，请重试", true);
                break;
            default:
                Methods.showToast(errorMsg, true);
                break;
            }
            return;
        } else if( bindType == 0 ){
            if (errorMsg.equals(getBaseActivity().getResources().getString( R.string.call_check_code_exist_register)) ) {
                runOnUiThread(new RewardBindPhoneFragment$13(this));
            }
        }
    }
    /**
     * Reads incoming SMS for the autofill path and is unregistered in unregisterSmsReceiver.
     */
    private final BroadcastReceiver smsReceiver = new RewardBindPhoneFragment$2(this);
    /**
     * Sets isCounting and the gray background. A positive first argument adds the seconds, so 59
     * gives 已发送59秒, while no argument or 0 leaves just 已发送. It returns early when the fragment has
     * no activity.
     */
    final void showCountdownText(int... seconds) {
        if (getBaseActivity() == null) {
            return;
        }
        isCounting = true;
        getCodeButton.setBackgroundResource(R.drawable.button_gray);
        String text = "已发送";
        if (((seconds.length > 0) && (seconds[0] > 0))) {
            text += seconds[0] + "秒";
        }
        getCodeButton.setText(text);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // No left view is provided.
        return null;
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.fragment_rewards_bind_phone, viewGroup, false);
        getBaseActivity().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        Bundle arguments = this.args;
        // Without arguments, bindType stays 0 and isFromReminder stays false, the same values as
        // the defaults.
        if( arguments != null ){
            bindType = arguments.getInt("type", 0);
            isFromReminder = arguments.getBoolean("isFromRmd", false);
        }
        new StringBuilder().append(bindType);

        RSA.init();
        nextButton = (Button) mContentView.findViewById(R.id.next_button);
        getCodeButton = (Button) mContentView.findViewById(R.id.get_code_button);
        codeInput = (EditText) mContentView.findViewById(R.id.input_code_edittext);
        phoneInput = (EditText) mContentView.findViewById(R.id.input_phone_edittext);
        setTitle("绑定手机");
        if (bindType == 1) {
            this.nextButton.setText("下一步");
        } else if (bindType == 2) {
            this.nextButton.setText("完成");
        }
        // Sets the starting request text and creates hideKeyboardListener.
        resetGetCodeButton();
        getCodeButton.setOnClickListener(new RewardBindPhoneFragment$3(this));
        nextButton.setOnClickListener(new RewardBindPhoneFragment$4(this));
        phoneInput.addTextChangedListener(new RewardBindPhoneFragment$5(this));
        codeInput.addTextChangedListener(new RewardBindPhoneFragment$6(this));
        // Starts the ticks one second from now; they repeat until onDestroyView removes them,
        // whether or not a countdown is active.
        handler.postDelayed(countdownTask, 1000);
        // Stays disabled until the watchers find both fields long enough.
        nextButton.setEnabled(false);


        return mContentView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        bottomBarView = super.createCenterView(context, viewGroup);
        // Tapping this view leaves the screen and hides the keyboard, through the listener made in
        // resetGetCodeButton.
        bottomBarView.setOnClickListener(hideKeyboardListener);
        return bottomBarView;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onDestroyView() {
        // Stops the self-rescheduling tick so it no longer updates the views of a destroyed
        // layout.
        handler.removeCallbacks(countdownTask);
        unregisterSmsReceiver();
        super.onDestroyView();
    }


}
