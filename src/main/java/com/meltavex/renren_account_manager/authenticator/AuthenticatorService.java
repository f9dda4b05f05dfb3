package com.meltavex.renren_account_manager.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands the system's account manager the RenrenAccountAuthenticator (the manifest binds it to
 * android.accounts.AccountAuthenticator).
 */
public class AuthenticatorService extends Service {
    private RenrenAccountAuthenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        authenticator = new RenrenAccountAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
