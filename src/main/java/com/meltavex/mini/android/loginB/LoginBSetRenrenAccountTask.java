/*
 * Saves the logged-in account and registers push in the background, then finishes the login on the
 * main thread. That step clears a verify-code login flag, records a start time once, broadcasts
 * the user name, marks the user as logged in, migrates viewed short videos and calls the listener.
 * Callers build the task with a context and an optional listener and call start, which executes
 * it. doInBackground and the Object onPostExecute only forward to the typed private methods.
 */
package com.meltavex.mini.android.loginB;

import android.content.Context;
import android.content.Intent;

import android.os.AsyncTask;
import com.meltavex.mini.android.loginfree.register.LoginStatusHelper;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.talk.ThirdPushManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.renren_account_manager.sdk.RenrenAccountManager;

public class LoginBSetRenrenAccountTask extends AsyncTask {
    private Context mContext;
    private LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask listener;

    public LoginBSetRenrenAccountTask(Context context, LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask listener) {
        this.mContext = context;
        this.listener = listener;
    }

    /** Runs the task: saves the account in the background, then reports on the main thread. */
    public final void start(Void... params) {
        execute((Object[]) params);
    }

    private Void syncAccount() {
        // Reads the account and password from the shared Variables, so both must be filled in
        // before start is called.
        new RenrenAccountManager(this.mContext, null).setDefaultAccount2(new RenrenAccountManager.AccountInfo(Variables.userAccount, Variables.password));
        ThirdPushManager.getInstance().registerPush();
        return null;
    }

    private void onPostExecute(Void result) {
        if (LoginStatusHelper.isLoginWithVerifyCode()) {
            LoginStatusHelper.clearLoginVerifyCode();
        }
        // Zero means no start time has been recorded yet; a time that is already set is kept.
        if (Variables.startTime == 0) {
            Variables.startTime = System.currentTimeMillis();
        }
        Intent intent = new Intent();
        // The action string comes from an app resource; receivers match on it and read the user
        // name from the name extra.
        intent.setAction(this.mContext.getResources().getString(2131755341));
        intent.putExtra("name", Variables.userAccount);
        this.mContext.sendBroadcast(intent);
        SettingManager.getInstance().setHasLogin(true);
        Methods.migrateViewedShortVideos(this.mContext);
        // The listener may be null; the task then finishes without a callback.
        if (this.listener != null) {
            this.listener.onTaskFinished();
        }
        super.onPostExecute(result);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return syncAccount();
    }

    @Override
    protected final void onPostExecute(Object result) {
        onPostExecute((Void) result);
    }
}
