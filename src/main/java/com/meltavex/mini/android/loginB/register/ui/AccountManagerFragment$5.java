/*
 * Callback of the login dialog opened to add an account. A direct success asks Variables to finish
 * activities other than the host and goes straight to the desktop, without
 * LoginBSetRenrenAccountTask. An error-free response clears the default-account flags through
 * AccountDAO and then runs logout, so the new account starts from a cleared session. A failure
 * message is ignored.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.login.LoginDialog$ILoginDialogLoginCallBack;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AccountManagerFragment$5 implements LoginDialog$ILoginDialogLoginCallBack {
    final AccountManagerFragment fragment;

    AccountManagerFragment$5(AccountManagerFragment accountManagerFragment) {
        this.fragment = accountManagerFragment;
    }

    @Override
    public final void onFailure(String str) {
    }

    @Override
    public final void onErrorCode(int i) {
        new StringBuilder("onPreLogin ").append(i);
        // Three specific codes hand the rest of the login to $5$1. Any other code sets the
        // listener to null, so a listener left from an earlier attempt is dropped.
        ServiceProvider.setLoginStatusListener((i == 2131298855 || i == 2131298853 || i == 2131298854) ? new AccountManagerFragment$5$1(this) : null);
    }

    @Override
    public final void onLoginSuccess() {
        Variables.finishActivitiesExcept(this.fragment.getHostActivity());
        this.fragment.jumpToDesktop();
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (Methods.noError(request, (JsonObject) response)) {
            try {
                ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).resetAllDefaultAccount(this.fragment.getHostActivity());
            } catch (NotFoundDAOException e) {
                e.printStackTrace();
            }
            AccountManagerFragment.logout();
        }
    }
}
