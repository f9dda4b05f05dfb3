/*
 * Moves the default account between a shared account content provider, the global Variables fields
 * and an account manager. readDefaultAccount asks the provider for the row with isdefault=1,
 * unmasks its password and copies uid, name, account and password into Variables.
 * loginWithSavedAccount then logs in with those values through ServiceProvider and reports to the
 * LoginStatusListener. saveAccountAsync writes the current Variables account and password to the
 * account manager on a background thread. Back on the main thread, it clears any verify-code login
 * state, records a start time once and sends a broadcast.
 */
package com.meltavex.mini.android.loginfree;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.newnet.HttpManager;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager.AccountInfo;

public class SyncRenRenAccountModel {
    private static String TAG = "SyncRenRenAccountModel";

    private static int resIdFirst = 2131299686;
    private static int resIdSecond = 2131299685;
    RenrenAccountManager accountManager;
    // Default account shared through the account content provider.
    private final Uri accountUri = Uri.parse("content://com.meltavex.mobile.account/account");
    private LoginStatusListener loginStatusListener;
    Context mContext;
    private ProgressDialog progressDialog;
    /**
     * The column order here fixes the indexes 0 to 3 that readDefaultAccount uses on the cursor.
     */
    private final String[] projection = new String[]{"uid", "name", "account", "pwd"};
    private SettingManager settingManager;

    private SyncRenRenAccountModel(Context context, LoginStatusListener loginStatusListener) {
        // Only the application context is kept, so the model does not keep a caller's Activity
        // alive.
        this.mContext = context.getApplicationContext();
        this.loginStatusListener = loginStatusListener;
        this.accountManager = new RenrenAccountManager(this.mContext, null);
        SettingManager.getInstance();
        this.progressDialog = new ProgressDialog(this.mContext);
        this.progressDialog.setCanceledOnTouchOutside(false);
        // Cancelling the dialog sets HttpManager's static cancelled flag. Touches outside the
        // dialog cannot cancel it.
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                HttpProviderWrapper.getInstance();
                HttpManager.setCancelled(true);
            }
        });
        this.progressDialog.setMessage(RenrenApplication.getContext().getResources().getString(2131757232));
    }

    private boolean readDefaultAccount() {
        Cursor cursor = null;
        try {
            // Only rows flagged isdefault=1 are requested.
            cursor = this.mContext.getContentResolver().query(this.accountUri, this.projection, "isdefault=?", new String[]{"1"}, null);
            // moveToFirst fails on an empty cursor, so a missing default row makes the method
            // return false. If several rows match, only the first is used.
            if (cursor != null && cursor.moveToFirst()) {
                String uid = cursor.getString(0);
                String name = cursor.getString(1);
                String account = cursor.getString(2);
                String password = cursor.getString(3);
                // Stored passwords are masked by XOR with 0x63.
                if (password == null) {
                    password = null;
                } else {
                    char[] chars = password.toCharArray();
                    StringBuilder builder = new StringBuilder();
                    // Each char is XORed separately. XOR with the same value undoes itself, so
                    // this loop reverses the stored masking.
                    for (int i = 0; i < chars.length; i++) {
                        builder.append((char) (chars[i] ^ 99));
                    }
                    password = builder.toString();
                }
                // parseLong runs before any assignment. A null or non-numeric uid therefore throws
                // into the catch, leaves every Variables field unchanged, and the method returns
                // false.
                Variables.user_id = Long.parseLong(uid);
                Variables.user_name = name;
                Variables.userAccount = account;
                Variables.password = password;
                // The cursor is closed before returning true. The finally block checks isClosed,
                // so it is not closed a second time.
                cursor.close();
                return true;
            }
        } catch (Exception e) {
            new StringBuilder("  SYNCAccount error = ").append(e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }

    private void loginWithSavedAccount() {
        // Login is tried only when both account and password are non-empty. Otherwise nothing
        // happens, and the listener gets no callback.
        if (Variables.userAccount != null && Variables.userAccount.length() > 0 && Variables.password != null && Variables.password.length() > 0) {
            ServiceProvider.loginWithCredentials(Variables.userAccount, Variables.password, 1, null, this.mContext, this.loginStatusListener);
        }
    }

    /**
     * Uses the same per-char XOR as readDefaultAccount, and a null input returns null.
     */
    private static String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        char[] chars = encoded.toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chars.length; i++) {
            builder.append((char) (chars[i] ^ 99));
        }
        return builder.toString();
    }

    private void init() {
        this.accountManager = new RenrenAccountManager(this.mContext, null);
        SettingManager.getInstance();
        this.progressDialog = new ProgressDialog(this.mContext);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                HttpProviderWrapper.getInstance();
                HttpManager.setCancelled(true);
            }
        });
        this.progressDialog.setMessage(RenrenApplication.getContext().getResources().getString(2131757232));
    }

    public final void saveAccountAsync() {
        // Each call starts a new task. doInBackground runs off the main thread, and onPostExecute
        // runs back on it.
        new SetRenrenAccountManagerrTask(this).execute(new Void[0]);
    }

    /**
     * A static nested class, so it holds no implicit reference to an outer instance. The model is
     * passed in explicitly.
     */
    private static class SetRenrenAccountManagerrTask extends AsyncTask<Void, Void, Void> {
        private SyncRenRenAccountModel model;

        private SetRenrenAccountManagerrTask(SyncRenRenAccountModel syncRenRenAccountModel) {
            this.model = syncRenRenAccountModel;
        }

        private void notifyAccountChanged() {
            if (LoginStatusHelper.isLoginWithVerifyCode()) {
                LoginStatusHelper.clearLoginVerifyCode();
            }
            if (Variables.startTime == 0) {
                Variables.startTime = System.currentTimeMillis();
            }
            Intent intent = new Intent();
            intent.setAction(this.model.mContext.getResources().getString(2131755341));
            intent.putExtra("name", Variables.userAccount);
            this.model.mContext.sendBroadcast(intent);
        }

        private Void setAccountInfo() {
            this.model.accountManager.setDefaultAccount2(new AccountInfo(Variables.userAccount, Variables.password));
            return null;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Account and password are read from Variables when the task runs, not when
            // saveAccountAsync is called.
            this.model.accountManager.setDefaultAccount2(new AccountInfo(Variables.userAccount, Variables.password));
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Once the account is saved, any pending verify-code login state is cleared.
            if (LoginStatusHelper.isLoginWithVerifyCode()) {
                LoginStatusHelper.clearLoginVerifyCode();
            }
            // startTime is set only while it is still 0, so later saves keep the first value.
            if (Variables.startTime == 0) {
                Variables.startTime = System.currentTimeMillis();
            }
            // The broadcast action string comes from a resource, and receivers get the account
            // under the "name" extra.
            Intent intent = new Intent();
            intent.setAction(this.model.mContext.getResources().getString(2131755341));
            intent.putExtra("name", Variables.userAccount);
            this.model.mContext.sendBroadcast(intent);
        }
    }
}
