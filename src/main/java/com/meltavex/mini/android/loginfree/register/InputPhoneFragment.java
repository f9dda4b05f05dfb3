package com.meltavex.mini.android.loginfree.register;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 注册流程-输入手机号页面: the phone number gets an SMS code (step "1"), the code is entered and
 * checked (step "2"), and a checked code leads on to the password page.
 */
public class InputPhoneFragment extends BaseRegisterFragment {
    EditText phoneInput;
    private EditText codeInput;
    private View codePanel;
    /** The two agreement options; both start selected. */
    View firstOptionView;
    View secondOptionView;
    /** "1" while the number is entered, "2" once a code was asked for. */
    String registerStep = "1";
    /** The number the last code was sent to. */
    String savedPhoneNumber = "";

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        TextView next = TitleBarUtils.createSelectorTextView(context, getResources().getString(R.string.next));
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(registerStep)) {
                    submitVerifyCode();
                } else {
                    phoneNextClick();
                }
            }
        });
        return next;
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.input_phone_fragment, viewGroup, false);
        phoneInput = (EditText) rootView.findViewById(R.id.input_phone_number);
        codeInput = (EditText) rootView.findViewById(R.id.input_phone_verify_code);
        codePanel = rootView.findViewById(R.id.input_phone_code_panel);
        firstOptionView = rootView.findViewById(R.id.input_phone_option_first);
        secondOptionView = rootView.findViewById(R.id.input_phone_option_second);
        firstOptionView.setSelected(true);
        secondOptionView.setSelected(true);
        firstOptionView.setOnClickListener(new InputPhoneFragment$3(this));
        secondOptionView.setOnClickListener(new InputPhoneFragment$4(this));
        rootView.findViewById(R.id.input_phone_get_code).setOnClickListener(new InputPhoneFragment$5(this));
        rootView.findViewById(R.id.input_phone_submit_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerifyCode();
            }
        });
        setTitle("输入手机号");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        phoneInput.postDelayed(new InputPhoneFragment$2(this), 300);
    }

    private void phoneNextClick() {
        new InputPhoneFragment$5(this).onClick(null);
    }

    final String getPhoneNumber() {
        return phoneInput.getText().toString().trim();
    }

    /**
     * An 11-digit mainland mobile number starting with 1; otherwise a toast says so.
     */
    final boolean isPhoneNumberValid() {
        String phone = getPhoneNumber();
        if (phone.length() == 11 && phone.startsWith("1") && TextUtils.isDigitsOnly(phone)) {
            return true;
        }
        Methods.showToast("请输入正确的手机号", false);
        return false;
    }

    private void submitVerifyCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Methods.showToast("请输入验证码", false);
            return;
        }
        showProgress();
        ServiceProvider.checkVerifyCode(savedPhoneNumber, code, new InputPhoneFragment$8(this));
    }

    static void requestVerifyCode(InputPhoneFragment fragment) {
        fragment.savedPhoneNumber = fragment.getPhoneNumber();
        fragment.showProgress();
        ServiceProvider.getRegisterVerifyCode(fragment.savedPhoneNumber, new InputPhoneFragment$6(fragment), false);
    }

    static void switchToVerifyCodeStep(InputPhoneFragment fragment) {
        fragment.codePanel.setVisibility(View.VISIBLE);
        fragment.codeInput.requestFocus();
    }

    /** The code for this number was already sent: only the code entry shows again. */
    static void enterVerifyCodeStep(InputPhoneFragment fragment) {
        switchToVerifyCodeStep(fragment);
    }

    static void onVerifyCodeReceived(InputPhoneFragment fragment) {
        Methods.showToast("验证码已发送至" + fragment.savedPhoneNumber, false);
        switchToVerifyCodeStep(fragment);
    }

    static void processPhoneResponse(InputPhoneFragment fragment, INetRequest request, JsonValue value) {
        fragment.hideProgress();
        if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
            fragment.runOnUiThread(new InputPhoneFragment$20(fragment, (JsonObject) value));
        }
    }

    static void processRegisterResponse(InputPhoneFragment fragment, INetRequest request, JsonValue value) {
        fragment.hideProgress();
        if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
            fragment.runOnUiThread(new InputPhoneFragment$9(fragment, (JsonObject) value));
        }
    }

    static void openPasswordPage(InputPhoneFragment fragment) {
        fragment.newBuilder(InputPasswordFragment.class).withPhoneNumber(fragment.savedPhoneNumber).start();
    }
}
