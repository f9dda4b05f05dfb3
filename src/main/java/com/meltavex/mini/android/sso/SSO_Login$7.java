package com.meltavex.mini.android.sso;

import android.content.Intent;
import android.view.View;

class SSO_Login$7 implements View.OnClickListener {private SSO_Login activity;

    SSO_Login$7(SSO_Login paramSSO_Login) {
        activity = paramSSO_Login;
    }

    @Override
    public void onClick(View paramView) {
        Intent localIntent = new Intent(activity, SSO_SwitchoverAccount.class);
        localIntent.putExtra("appid", activity.appId);
        localIntent.putExtra("apikey", activity.apiKey);
        localIntent.putExtra("secretkey", activity.secretkey);
        localIntent.putExtra("appinfo", activity.appInfo.toJsonString());
        localIntent.putExtra("appicon", activity.appIconBytes);
        activity.startActivityForResult(localIntent, 2);
    }
}
