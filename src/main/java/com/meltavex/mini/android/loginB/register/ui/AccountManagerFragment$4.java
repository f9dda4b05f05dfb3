/*
 * Receives the outcome of ServiceProvider.loginThirdParty during a switch. A failure only closes
 * the loading dialog. An error-free response runs logout and then blanks the saved account and
 * password, because logout itself keeps those two. Success runs $4$1 on the UI thread, which leads
 * on to the desktop.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AccountManagerFragment$4 implements LoginStatusListener {
    final AccountManagerFragment fragment;

    AccountManagerFragment$4(AccountManagerFragment accountManagerFragment) {
        this.fragment = accountManagerFragment;
    }

    @Override
    public final void onLoginFailed(long j, String str, String str2) {
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            AccountManagerFragment.logout();
            Variables.userAccount = "";
            Variables.password = "";
        }
    }

    @Override
    public final void onLoginSuccess() {
        this.fragment.runOnUiThread(new AccountManagerFragment$4$1(this));
    }
}
