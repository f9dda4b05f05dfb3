/*
 * Registered with ServiceProvider by $5.onErrorCode for three specific codes. It follows the login
 * that continues after the dialog reports one of them. Failures are ignored. An error-free
 * response runs logout and blanks the saved account and password.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AccountManagerFragment$5$1 implements LoginStatusListener {
    final AccountManagerFragment$5 parent;

    AccountManagerFragment$5$1(AccountManagerFragment$5 accountManagerFragment$5) {
        this.parent = accountManagerFragment$5;
    }

    @Override
    public final void onLoginFailed(long j, String str, String str2) {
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
        // Unregisters itself before finishing, so a later login does not reach this screen's
        // chain. The fragment's onDestroy clears the listener in the same way.
        ServiceProvider.setLoginStatusListener((LoginStatusListener) null);
        this.parent.fragment.runOnUiThread(new AccountManagerFragment$5$1$1(this));
    }
}
