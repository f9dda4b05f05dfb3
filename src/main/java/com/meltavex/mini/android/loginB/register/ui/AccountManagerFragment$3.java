/*
 * Receives the outcome of the login started by switchAccount for a password account. The stored
 * account name is the account that was current before the switch. If the login fails, that
 * account's stored fields are loaded back into the globals and the loading dialog closes. An
 * error-free response clears the default-account flags through AccountDAO. On success, $3$1 runs
 * on the UI thread, starts LoginBSetRenrenAccountTask and then, through $3$1$1, moves to the
 * desktop.
 */
package com.meltavex.mini.android.loginB.register.ui;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class AccountManagerFragment$3 implements LoginStatusListener {
    final AccountManagerFragment fragment;
    private String accountName;

    AccountManagerFragment$3(AccountManagerFragment accountManagerFragment, String accountName) {
        this.fragment = accountManagerFragment;
        this.accountName = accountName;
    }

    @Override
    public final void onLoginFailed(long j, String str, String str2) {
        // Only the local fields are restored here; no new login request is sent for the old
        // account.
        this.fragment.restoreAccount(this.accountName);
        this.fragment.dismissLoadingDialog();
    }

    @Override
    public final void onLoginResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (!Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            return;
        }
        try {
            ((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT)).resetAllDefaultAccount(this.fragment.getHostActivity());
        } catch (NotFoundDAOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onLoginSuccess() {
        this.fragment.runOnUiThread(new AccountManagerFragment$3$1(this));
    }
}
