/*
 * Manages the device account of type com.meltavex.renren_account_manager through AccountManager.
 * setDefaultAccount2 adds the account, changes its password or replaces it, and records resultOk
 * and accountName. setResultForAM2 later sends those fields to the authenticator response taken
 * from the starting Intent, so it must run afterwards. removeDefaultAccount marks accounts and
 * removes them asynchronously, and setDefaultAccount2 waits for marked accounts to disappear
 * before acting.
 */
package com.meltavex.renren_account_manager.sdk;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

public class RenrenAccountManager {

	private static final String TAG = "[RenrenAccountManager]RenrenAccountManager";
	
	private boolean fromAccountManager = false;
	/**
	 * Becomes true only after setDefaultAccount2 adds the account or updates its password.
	 */
	private boolean resultOk = false;
	private AccountAuthenticatorResponse authenticatorResponse = null;
	private Context mContext = null;
	private String accountName = null;
	
	public RenrenAccountManager(Context context, Intent intent) {
		// With a null context every field keeps its default, so setResultForAM2 sends nothing.
		if (context == null) {
			return;
		}
		
		mContext = context;
		if (intent != null) {
			fromAccountManager = intent.getBooleanExtra("key_from_am_boolean", false);
			
			if (fromAccountManager) {
				resultOk = false;
				authenticatorResponse = (AccountAuthenticatorResponse)intent.getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
			}
		}
	}

	private boolean hasAccount() {
		boolean hasAccount = false;
		AccountManager accountManager = AccountManager.get(mContext);
		if (accountManager != null) {
			Account[] accounts = accountManager.getAccountsByType("com.meltavex.renren_account_manager");
			if (accounts != null && accounts.length > 0) {
				hasAccount = true;
			}
		}
		return hasAccount;
	}
	
	private static void sendLoginBroadcast(Context context) {
		context.sendBroadcast(new Intent("com.meltavex.renren_account_manager.RENREN_MOBILE_LOGIN_BROADCAST"));
	}
	private static void sendLogoutBroadcast(Context context) {
		context.sendBroadcast(new Intent("com.meltavex.renren_account_manager.RENREN_MOBILE_LOGOUT_BROADCAST"));
	}

	public final void setDefaultAccount2(AccountInfo accountInfo) {
		try {
			// A missing name or password returns without touching resultOk, so a later
			// setResultForAM2 reports cancellation unless an earlier call succeeded.
			if (accountInfo == null || TextUtils.isEmpty(accountInfo.name) || TextUtils.isEmpty(accountInfo.password)) {
				return;
			}
	
			AccountManager accountManager = AccountManager.get(mContext);
			
			// Waits in 200 ms steps while any account still has the account_can_be_removed mark
			// from removeDefaultAccount, that is until its asynchronous removal finishes; there is
			// no time limit, so the calling thread blocks that long.
			while (true) {
				Account[] accounts = accountManager.getAccountsByType("com.meltavex.renren_account_manager");
				boolean hasRemovedAccount = false;
				for (Account account : accounts) {
					if (accountManager.getUserData(account, "account_can_be_removed") != null) {
						hasRemovedAccount = true;
						break;
					}
				}
				
				if (!hasRemovedAccount) {
					// With no account the new one is added; otherwise only accounts[0] is compared
					// with the requested name.
					if (accounts.length == 0) {
						new StringBuilder("setDefaultAccount() is called, the account ").append(accountInfo.name).append(" is added");
						boolean added = false;
						try {
							// A failure to add is printed. The login broadcast and resultOk = true
							// follow only when the account was added.
							added = accountManager.addAccountExplicitly(new Account(accountInfo.name, "com.meltavex.renren_account_manager"), accountInfo.password, null);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (added) {
							sendLoginBroadcast(mContext);
							resultOk = true;
							accountName = accountInfo.name;
						}
					} else if (accounts[0].name.equals(accountInfo.name)) {
						new StringBuilder("setDefaultAccount() is called, the account ").append(accountInfo.name).append(" is changed password");
						// Same name: the password is replaced and no login broadcast is sent.
						accountManager.setPassword(accounts[0], accountInfo.password);
						resultOk = true;
						accountName = accountInfo.name;
					} else if (!accounts[0].name.equals(accountInfo.name)) {
						new StringBuilder("setDefaultAccount() is called, current account is ").append(accounts[0].name).append(", it will change to ").append(accountInfo.name);
						// Example: alice exists and bob is requested; alice is marked, its removal
						// starts and a logout broadcast goes out, then the recursive call loops
						// until alice is gone and adds bob.
						removeDefaultAccount();
						setDefaultAccount2(accountInfo);
					}
					return;
				} else {//账户系统没有删除之前添加的帐户
					try {
						Thread.sleep(200L);
					} catch (InterruptedException ie) {
						
					}
				}
			}
		} catch(Exception e) {
			// Any exception from AccountManager ends the call here, leaving resultOk as it was.
			e.printStackTrace();
		}
	}
	
	public final void removeDefaultAccount() {
		Account[] accounts = new Account[]{};
		try {
			final AccountManager accountManager = AccountManager.get(mContext);
			accounts = accountManager.getAccountsByType("com.meltavex.renren_account_manager");
			for (final Account account : accounts) {
				// Marked before removal so setDefaultAccount2 can tell an account whose removal is
				// still pending.
				accountManager.setUserData(account, "account_can_be_removed", "");
				// Each account gets its own HandlerThread to receive the removal callback, and the
				// callback quits that thread once the result arrives.
				final HandlerThread handlerThread = new HandlerThread("deleteAccountThread");
				handlerThread.start();
				Handler handler = new Handler(handlerThread.getLooper());
				accountManager.removeAccount(account, new AccountManagerCallback<Boolean>(){

					@Override
					public void run(AccountManagerFuture<Boolean> future) {
						new StringBuilder("removeDefaultAccount() is called, the account ").append(account.name).append(" is removed");
						handlerThread.quit();
					}}, handler);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The logout broadcast depends only on the lookup finding accounts, not on each removal
		// succeeding.
		if (accounts.length > 0) {
			sendLogoutBroadcast(mContext);
		}
	}
	
	public final void setResultForAM2() {
		// Nothing is sent unless the Intent came from AccountManager with a response; otherwise
		// resultOk chooses between the result with account name and type and a canceled error.
		if (fromAccountManager && authenticatorResponse != null) {
			Bundle result = new Bundle();
			if (resultOk) {
				new StringBuilder("setResultForAM() is called in ok mode for account(").append(accountName).append(")");
				result.putString(AccountManager.KEY_ACCOUNT_NAME, accountName);
				result.putString(AccountManager.KEY_ACCOUNT_TYPE, "com.meltavex.renren_account_manager");
				authenticatorResponse.onResult(result);
			} else {
				authenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "user cancels the step to add/verify account for RenrenAccountManager");
			}
		}
	}
	
	public static class AccountInfo {
		
		public String name;
		public String password;
		
		public AccountInfo(String name, String password) {
			this.name = name;
			this.password = password;
		}
	}
	
	
}
