/*
 * Handles the authorize button: shows the progress dialog, then starts an asynchronous login whose
 * response goes to SSO_Login$8. SSO_Login$8 either returns the session keys or only dismisses the
 * dialog.
 */
package com.meltavex.mini.android.sso;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.RSA;

class SSO_Login$5
        implements View.OnClickListener {
    private SSO_Login activity;

    SSO_Login$5(SSO_Login loginActivity) {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is created in onCreate; any exception from show() is swallowed so the login
        // request is still sent.
        if (activity.progressDialog2 != null) {
            try {
                activity.progressDialog2.show();
            } catch (Exception e) {
            }
        }
        SSO_Login$8 local8 = new SSO_Login$8(activity);
        String rKey = null;
        // An rKey is fetched and sent only when RSA.retryCount is exactly 1. Otherwise null is
        // passed, and the static SSO_Login.rKey keeps its previous value.
        if (RSA.retryCount == 1) {
            SSO_Login.rKey = RSA.getRKey();
            rKey = SSO_Login.rKey;
        }
        // apiKey and secretkey come from the launch intent, while account and password come from
        // the shared Variables holder.
        ServiceProvider.loginWithDeviceIdAndRkey(Variables.userAccount, Variables.password, rKey, activity, activity.apiKey, activity.secretkey, local8);
    }
}
