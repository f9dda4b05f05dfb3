/*
 * Click handler for the agreement text. It opens SSO_SwitchoverAccount, passing along the app's
 * identifiers, its loaded info and its icon.
 */
package com.meltavex.mini.android.sso;

import android.content.Intent;
import android.view.View;

class SSO_Login$7 implements View.OnClickListener {private SSO_Login activity;

    SSO_Login$7(SSO_Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SSO_SwitchoverAccount.class);
        intent.putExtra("appid", activity.appId);
        intent.putExtra("apikey", activity.apiKey);
        intent.putExtra("secretkey", activity.secretkey);
        // appInfo must be non-null here, since toJsonString is called on it.
        intent.putExtra("appinfo", activity.appInfo.toJsonString());
        intent.putExtra("appicon", activity.appIconBytes);
        // Request code 2 is the one onActivityResult in SSO_Login checks for.
        activity.startActivityForResult(intent, 2);
    }
}
