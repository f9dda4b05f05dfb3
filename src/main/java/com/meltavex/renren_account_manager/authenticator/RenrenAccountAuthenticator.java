package com.meltavex.renren_account_manager.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.renren_account_manager.activity.AuthActivity;

/**
 * The authenticator of the app's system account (one account of type
 * com.meltavex.renren_account_manager). Adding an account opens the app's login; a token is made
 * by AuthActivity, which gets the caller's key_* options with the account and the response.
 */
public class RenrenAccountAuthenticator extends AbstractAccountAuthenticator {
    public static final String ACCOUNT_TYPE = "com.meltavex.renren_account_manager";
    /**
     * Set when the user was already chosen for the token being requested; AuthActivity then skips
     * the choose-user screen and clears it.
     */
    public static boolean userChosen = false;

    private final Context context;

    public RenrenAccountAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        if (AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE).length > 0) {
            result.putInt(AccountManager.KEY_ERROR_CODE, AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION);
            result.putString(AccountManager.KEY_ERROR_MESSAGE, "only one account is supported");
            return result;
        }
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("key_from_am_boolean", true);
        intent.putExtra("key_am_mode_int", 1);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        Intent intent = new Intent(context, AuthActivity.class);
        if (options != null) {
            intent.putExtras(options);
        }
        intent.putExtra("key_account", account);
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle result = new Bundle();
        result.putParcelable(AccountManager.KEY_INTENT, intent);
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return authTokenType;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, features == null || features.length == 0);
        return result;
    }
}
