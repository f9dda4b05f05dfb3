/*
 * Login-status listener for the desktop. onLoginSuccess posts NewDesktopActivity$36$1 to the UI
 * thread, which runs the account task and then restarts the desktop. A login response that passes
 * Methods.noError logs the account out, deletes the stored entry for Variables.userAccount, and
 * clears the saved account and password. onLoginFailed does nothing.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.loginB.manager.AccountManager;
import com.meltavex.mini.android.loginB.register.ui.AccountManagerFragment;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$36 implements LoginStatusListener {
    final NewDesktopActivity activity;

    NewDesktopActivity$36(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // com.meltavex.mini.android.loginfree.LoginStatusListener
    public final void onLoginSuccess() {
        this.activity.runOnUiThread(new NewDesktopActivity$36$1(this));
    }

    /**
     * A failure changes no state and shows nothing.
     */
    @Override // com.meltavex.mini.android.loginfree.LoginStatusListener
    public final void onLoginFailed(long j, String str, String str2) {
    }

    @Override // com.meltavex.mini.android.loginfree.LoginStatusListener
    public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The reply is handled as a JsonObject; an error reply leaves the account and password
        // untouched.
        if (Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            AccountManagerFragment.logout();
            ProfileModel profileModel = new ProfileModel();
            // The account is copied before Variables.userAccount is cleared, so the right entry is
            // deleted.
            profileModel.account = Variables.userAccount;
            AccountManager.deleteAccount2(profileModel);
            // Both values are cleared to empty strings, not null.
            Variables.userAccount = "";
            Variables.password = "";
        }
    }
}
