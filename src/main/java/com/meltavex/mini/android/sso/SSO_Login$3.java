/*
 * Cancel listener for the login progress dialog. When the user cancels the dialog, onCancel
 * obtains the HTTP provider singleton and switches the HTTP manager into debug mode.
 */
package com.meltavex.mini.android.sso;

import android.content.DialogInterface;

import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;

class SSO_Login$3 implements DialogInterface.OnCancelListener {
    private SSO_Login activity;

    SSO_Login$3(SSO_Login loginActivity) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The returned instance is discarded; the call only makes sure the singleton exists.
        HttpProviderWrapper.getInstance();
        HttpManager.setDebugMode(true);
    }
}
