package com.meltavex.mini.android.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.regex.Pattern;

/**
 * Real-name verification with the user's name and ID card number (and, when asked, the bound
 * phone). A verified card returns "is_close" true to the caller, which then closes as well.
 */
public class BindIDCardFragment extends BaseFragment {
    /** 18 characters: 17 digits and a digit or X check character. */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");

    private boolean isShowPhone;
    private EditText nameInput;
    private EditText idCardInput;
    private EditText phoneInput;

    public static void launch(Context context, boolean isShowPhone, int requestCode) {
        Bundle args = new Bundle();
        args.putBoolean("is_show_phone", isShowPhone);
        TerminalIAcitvity.startFragmentForResult(context, BindIDCardFragment.class, args, requestCode);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (args != null) {
            isShowPhone = args.getBoolean("is_show_phone", false);
        }
        setTitle("实名认证");
        View root = inflater.inflate(R.layout.fragment_bind_id_card, null);
        nameInput = (EditText) root.findViewById(R.id.bind_id_card_name);
        idCardInput = (EditText) root.findViewById(R.id.bind_id_card_number);
        phoneInput = (EditText) root.findViewById(R.id.bind_id_card_phone);
        phoneInput.setVisibility(isShowPhone ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.bind_id_card_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        return root;
    }

    private void submit() {
        String name = nameInput.getText().toString().trim();
        String idCard = idCardInput.getText().toString().trim();
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Methods.showToast("请输入真实姓名", false);
            return;
        }
        if (!ID_CARD.matcher(idCard).matches()) {
            Methods.showToast("请输入正确的身份证号", false);
            return;
        }
        if (isShowPhone && (phone.length() != 11 || !TextUtils.isDigitsOnly(phone))) {
            Methods.showToast("请输入正确的手机号", false);
            return;
        }
        showProgressBar();
        ServiceProvider.bindIdCard(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                dismissProgressBar();
                if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
                    return;
                }
                final boolean verified = ((JsonObject) value).getNum("result") == 1;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onVerified(verified);
                    }
                });
            }
        }, name, idCard, isShowPhone ? phone : null, false);
    }

    private void onVerified(boolean verified) {
        if (!verified) {
            Methods.showToast("实名认证失败，请核对后重试", false);
            return;
        }
        Methods.showToast("实名认证完成", false);
        Intent data = new Intent();
        data.putExtra("is_close", true);
        getBaseActivity().setResult(Activity.RESULT_OK, data);
        getBaseActivity().finish();
    }
}
