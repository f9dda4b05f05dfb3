/*
 * Starts the single-sign-on flow for a calling app that passes appid, apikey and secretkey. It
 * picks the next screen and relays that screen's result back to its own caller. onCreate marks the
 * result as cancelled and loads the default stored account into global session state through
 * loadDefaultAccount. It then starts SSO_Login when such an account exists, or
 * SSO_SwitchoverAccount otherwise, forwarding the three extras. onActivityResult turns a
 * successful child result into the reply intent, encrypting the returned secret with the caller's
 * secretkey, and finishes.
 */
package com.meltavex.mini.android.sso;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.SSO_EncryptUtils;
import com.meltavex.mini.utils.json.JsonObject;

public class SSO_WelcomeScreen extends SSO_BaseActivity {
    private String apiKey;
    private String appId;
    private Intent intent;
    private String secretkey;

    /**
     * Reads the three caller extras into fields, the same reads onCreate does inline.
     */
    private void readIntentParams() {
        this.intent = getIntent();
        this.appId = this.intent.getStringExtra("appid");
        this.apiKey = this.intent.getStringExtra("apikey");
        this.secretkey = this.intent.getStringExtra("secretkey");
    }

    /**
     * Same choice as onCreate: request code 1 with SSO_Login when a default account loads, 2 with
     * SSO_SwitchoverAccount otherwise, forwarding the caller's three extras.
     */
    private void startNextActivity() {
        Class cls;
        int requestCode;
        if (loadDefaultAccount(this)) {
            cls = SSO_Login.class;
            requestCode = 1;
        } else {
            cls = SSO_SwitchoverAccount.class;
            requestCode = 2;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra("appid", this.appId);
        intent.putExtra("apikey", this.apiKey);
        intent.putExtra("secretkey", this.secretkey);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Reads all stored accounts and, at the first one whose isdefault is "1", copies its fields
     * into the static fields of Variables and ServiceProvider and returns true. Later accounts are
     * not read. Returns false when there are no accounts or none is marked default, leaving those
     * globals as they were.
     */
    private static boolean loadDefaultAccount(Context context) {
        JsonObject jsonobj = null;
        try {
            jsonobj = ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT))
                    .getUserInfo(context);
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
        String[] accountArray = jsonobj.getKeys();
        if (accountArray.length <= 0) {
            return false;
        }
        for (int i = 0; i < accountArray.length; i++) {
            JsonObject jsonobj_o = jsonobj.getJsonObject(accountArray[i]);
            if (jsonobj_o.getString("isdefault").equals("1")) {
                Variables.user_id = jsonobj_o.getLong("uid");
                Variables.userAccount = jsonobj_o.getString("account");
                Variables.password = jsonobj_o.getString("pwd");
                Variables.userToken = jsonobj_o.getString("ticket");
                Variables.userEmail = jsonobj_o.getString("third_token");
                Variables.openId = jsonobj_o.getString("open_id");
                Variables.loginType = (int) jsonobj_o.getLong("login_type");
                Variables.lastRegion = jsonobj_o.getString("web_ticket");
                Variables.lastCity = jsonobj_o.getString("uniq_key");
                Variables.user_name = jsonobj_o.getString("name");
                ServiceProvider.sessionKey = jsonobj_o.getString("sessionkey");
                ServiceProvider.secretKey = jsonobj_o.getString("srt_key");
                // A missing sessionkey is stored as an empty string, so readers of
                // ServiceProvider.sessionKey get "" rather than null.
                if (ServiceProvider.sessionKey == null) {
                    ServiceProvider.sessionKey = "";
                }
                return true;
            }
        }
        return false;
    }

    /**
     * requestCode is not checked, so results from SSO_Login and SSO_SwitchoverAccount are handled
     * alike. -1 is RESULT_OK and 0 is RESULT_CANCELED; any other code returns without finishing,
     * keeping the earlier result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (resultCode) {
            case -1:
                Intent data;
                String sessionKey = null;
                if (intent != null) {
                    // Only the "secret_key" extra decides success; without it the caller gets a
                    // cancel even on RESULT_OK.
                    sessionKey = intent.getStringExtra("secret_key");
                }
                if (sessionKey != null) {
                    try {
                        // Encrypted with the secretkey this activity was started with; if
                        // encryption throws, the caller gets a cancel with no data.
                        sessionKey = SSO_EncryptUtils.encrypt(sessionKey, this.secretkey);
                    } catch (Exception e) {
                        e.printStackTrace();
                        setResult(0);
                        finish();
                        return;
                    }
                    data = new Intent();
                    // Reply keys differ from the child's: session_key becomes sessionKey, the
                    // encrypted secret_key becomes userSecretKey, and page_id falls back to 0 when
                    // absent.
                    data.putExtra("appid", intent.getStringExtra("appid"));
                    data.putExtra("sessionKey", intent.getStringExtra("session_key"));
                    data.putExtra("userSecretKey", sessionKey);
                    data.putExtra("page_id", intent.getLongExtra("page_id", 0));
                    setResult(-1, data);
                } else {
                    setResult(0);
                }
                finish();
                return;
            case 0:
                setResult(0);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int requestCode;
        super.onCreate(savedInstanceState);
        // Set before anything else, so if this activity ends before a child result arrives the
        // caller sees a cancel.
        setResult(0);
        this.intent = getIntent();
        this.appId = this.intent.getStringExtra("appid");
        this.apiKey = this.intent.getStringExtra("apikey");
        this.secretkey = this.intent.getStringExtra("secretkey");
        Class cls;
        if (loadDefaultAccount(this)) {
            cls = SSO_Login.class;
            requestCode = 1;
        } else {
            cls = SSO_SwitchoverAccount.class;
            requestCode = 2;
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra("appid", this.appId);
        intent.putExtra("apikey", this.apiKey);
        intent.putExtra("secretkey", this.secretkey);
        startActivityForResult(intent, requestCode);
    }
}
