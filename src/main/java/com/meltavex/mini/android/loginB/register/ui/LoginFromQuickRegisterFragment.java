package com.meltavex.mini.android.loginB.register.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Quick registration on one page: phone number, SMS code and password. The registration reply
 * logs the new account in, and the app opens on the tab the caller asked for.
 */
public class LoginFromQuickRegisterFragment extends BaseRegisterFragment {
    private View rootView;
    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private int fromType = 2;
    private int bottomTabType;
    private int topTabType;
    private String successOpenType = "desktop";

    /**
     * @param fromType        where the page was opened from (2: the welcome page)
     * @param bottomTabType   desktop tab opened after the registration
     * @param topTabType      top tab inside that desktop tab
     * @param successOpenType "desktop", or "other" to only broadcast the login
     */
    public static void launch(Context context, int fromType, int bottomTabType, int topTabType, String successOpenType) {
        Bundle args = new Bundle();
        args.putInt("from_type", fromType);
        args.putInt("bottom_tab_type", bottomTabType);
        args.putInt("top_tab_type", topTabType);
        args.putString("success_open_type", successOpenType);
        TerminalIAcitvity.startFragment(context, LoginFromQuickRegisterFragment.class, args);
    }

    public static void show(Context context, int fromType, int bottomTabType, int topTabType, String successOpenType) {
        launch(context, fromType, bottomTabType, topTabType, successOpenType);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_from_quick_register, null);
        if (args != null) {
            fromType = args.getInt("from_type", 2);
            bottomTabType = args.getInt("bottom_tab_type", 0);
            topTabType = args.getInt("top_tab_type", 0);
            successOpenType = args.getString("success_open_type");
        }
        setTitle("快速注册");
        phoneInput = (EditText) rootView.findViewById(R.id.quick_register_phone);
        codeInput = (EditText) rootView.findViewById(R.id.quick_register_code);
        passwordInput = (EditText) rootView.findViewById(R.id.quick_register_password);
        rootView.findViewById(R.id.quick_register_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        rootView.findViewById(R.id.quick_register_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        return rootView;
    }

    private String phone() {
        return phoneInput.getText().toString().trim();
    }

    private boolean checkPhone() {
        String phone = phone();
        if (phone.length() != 11 || !TextUtils.isDigitsOnly(phone)) {
            Methods.showToast("请输入正确的手机号", false);
            return false;
        }
        return true;
    }

    private void requestCode() {
        if (!checkPhone()) {
            return;
        }
        showProgressBar();
        ServiceProvider.getRegisterVerifyCode(phone(), new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                dismissProgressBar();
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    Methods.showToast("验证码已发送", false);
                }
            }
        }, false);
    }

    private void register() {
        if (!checkPhone()) {
            return;
        }
        String code = codeInput.getText().toString().trim();
        String passwordText = passwordInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Methods.showToast("请输入验证码", false);
            return;
        }
        if (passwordText.length() < 6) {
            Methods.showToast("密码至少6位", false);
            return;
        }
        Variables.userAccount = phone();
        String rsaKey = RSA.getRKey();
        String password;
        if (rsaKey != null) {
            try {
                Variables.password = RSA.encrypt(passwordText, RSA.getModulus(), RSA.getPublicExponent());
            } catch (Exception e) {
                e.printStackTrace();
                rsaKey = null;
            }
        }
        if (rsaKey != null) {
            password = Variables.password;
        } else {
            Variables.password = Md5.toMD5(passwordText);
            password = passwordText;
        }
        showProgressBar();
        ServiceProvider.registerByPhone(phone(), code, password, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                dismissProgressBar();
                if (!(value instanceof JsonObject)) {
                    return;
                }
                JsonObject json = (JsonObject) value;
                if (Methods.noError(request, json)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Methods.showToast("注册成功", false);
                            onRegisterSuccess(false, null, null, bottomTabType, topTabType, successOpenType);
                        }
                    });
                } else if (Methods.isGeneralError(json)) {
                    Methods.showToastByNetworkError();
                }
            }
        }, rsaKey, false, 0);
    }
}
