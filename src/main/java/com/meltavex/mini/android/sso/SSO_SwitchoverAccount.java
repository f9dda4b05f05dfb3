package com.meltavex.mini.android.sso;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.RSA;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Partner-app sign-in with another account than the default one: the user types an account and
 * its password, and the session of that account is handed back to the partner app (result OK with
 * secret_key, session_key, appid and page_id), as SSO_Login does for the default account.
 */
public class SSO_SwitchoverAccount extends SSO_BaseActivity {
    String appId;
    String apiKey;
    String secretkey;
    JsonObject appInfo;
    long pageId;
    byte[] appIconBytes;
    TextView statusText;
    View loadingLayout;
    View resultLayout;
    private TextView appNameText;
    private ImageView appIconView;
    private EditText accountInput;
    private EditText passwordInput;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setResult(0);
        Intent intent = getIntent();
        appId = intent.getStringExtra("appid");
        apiKey = intent.getStringExtra("apikey");
        secretkey = intent.getStringExtra("secretkey");
        appIconBytes = intent.getByteArrayExtra("appicon");
        String info = intent.getStringExtra("appinfo");
        if (!TextUtils.isEmpty(info)) {
            appInfo = (JsonObject) JsonParser.parseString(info);
        }

        SSO_BaseScreen baseScreen = new SSO_BaseScreen(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.sso_switchover_account, null);
        loadingLayout = contentView.findViewById(R.id.sso_switch_loading);
        resultLayout = contentView.findViewById(R.id.sso_switch_content);
        statusText = (TextView) contentView.findViewById(R.id.sso_switch_status);
        appNameText = (TextView) contentView.findViewById(R.id.sso_switch_app_name);
        appIconView = (ImageView) contentView.findViewById(R.id.sso_switch_app_icon);
        accountInput = (EditText) contentView.findViewById(R.id.sso_switch_account);
        passwordInput = (EditText) contentView.findViewById(R.id.sso_switch_password);
        ((Button) contentView.findViewById(R.id.sso_switch_login)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        contentView.findViewById(R.id.sso_switch_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(0);
                finish();
            }
        });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登录...");
        baseScreen.setContent(contentView);
        showScreen(baseScreen);

        if (appInfo != null) {
            pageId = appInfo.getNum("page_id");
            showAppInfo();
        } else {
            ServiceProvider.getAppInfo(apiKey, secretkey, new SSO_SwitchoverAccount$9(this));
        }
    }

    final void showAppInfo() {
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        if (appInfo != null) {
            appNameText.setText(appInfo.getString("app_name"));
        }
        if (appIconBytes != null) {
            appIconView.setImageBitmap(Methods.decodeBitmapSafely(this, appIconBytes));
        }
    }

    private void login() {
        String account = accountInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            Methods.showToast("请输入账号和密码", false);
            return;
        }
        String rKey = RSA.getRKey();
        String encoded = null;
        if (rKey != null) {
            try {
                encoded = RSA.encrypt(password, RSA.getModulus(), RSA.getPublicExponent());
            } catch (Exception e) {
                e.printStackTrace();
                rKey = null;
            }
        }
        if (rKey == null) {
            encoded = Md5.toMD5(password);
        }
        progressDialog.show();
        ServiceProvider.loginWithDeviceIdAndRkey(account, encoded, rKey, this, apiKey, secretkey, new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
                if (value instanceof JsonObject && Methods.noError(request, (JsonObject) value)) {
                    JsonObject json = (JsonObject) value;
                    Intent result = new Intent();
                    result.putExtra("secret_key", json.getString("secret_key"));
                    result.putExtra("session_key", json.getString("session_key"));
                    result.putExtra("appid", appId);
                    result.putExtra("page_id", pageId);
                    setResult(-1, result);
                    finish();
                }
            }
        });
    }
}
