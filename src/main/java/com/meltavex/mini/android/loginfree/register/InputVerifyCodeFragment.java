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
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 注册流程-输入验证码页面, for a number whose SMS code was already sent (argument "phoneNumber", as
 * BaseRegisterFragment$Builder.withPhoneNumber puts it). The code is checked as on
 * InputPhoneFragment, and a checked code leads on to the password page. Its page view is logged
 * under id 360 (BaseRegisterFragment$1).
 */
public class InputVerifyCodeFragment extends BaseRegisterFragment {
    private EditText codeInput;
    private String phoneNumber = "";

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
                submitVerifyCode();
            }
        });
        return next;
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (args != null && args.getString("phoneNumber") != null) {
            phoneNumber = args.getString("phoneNumber");
        }
        View rootView = layoutInflater.inflate(R.layout.input_verify_code_fragment, viewGroup, false);
        ((TextView) rootView.findViewById(R.id.verify_code_phone_hint)).setText("验证码已发送至" + phoneNumber);
        codeInput = (EditText) rootView.findViewById(R.id.verify_code_input);
        rootView.findViewById(R.id.verify_code_resend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resendVerifyCode();
            }
        });
        rootView.findViewById(R.id.verify_code_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVerifyCode();
            }
        });
        setTitle("输入验证码");
        return rootView;
    }

    private void resendVerifyCode() {
        showProgress();
        ServiceProvider.getRegisterVerifyCode(phoneNumber, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                hideProgress();
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    Methods.showToast("验证码已发送至" + phoneNumber, false);
                }
            }
        }, false);
    }

    private void submitVerifyCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Methods.showToast("请输入验证码", false);
            return;
        }
        showProgress();
        ServiceProvider.checkVerifyCode(phoneNumber, code, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                hideProgress();
                if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
                    return;
                }
                final JsonObject json = (JsonObject) value;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCodeChecked(json);
                    }
                });
            }
        });
    }

    /** Only a result of 1 opens the password page; otherwise the server's msg (or a fixed text) shows. */
    private void onCodeChecked(JsonObject json) {
        if (json.getNum("result") == 1) {
            newBuilder(InputPasswordFragment.class).withPhoneNumber(phoneNumber).start();
            return;
        }
        String message = json.getString("msg");
        if (TextUtils.isEmpty(message)) {
            Methods.showToastById(2131362003);
        } else {
            Methods.showToast(message, false);
        }
    }
}
