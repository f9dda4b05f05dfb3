/*
 * Handles the getsid broadcast. When the intent has isGetSid set to true, it stores the carried
 * sid on the activity and in the account's user data, then starts a GetAuthTokenTask unless one is
 * pending or running. Any other intent, including null, finishes the activity.
 */
package com.meltavex.renren_account_manager.activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

class AuthActivity$GetSidReceiver extends BroadcastReceiver
{
  private AuthActivity activity;

  AuthActivity$GetSidReceiver(AuthActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    if ((intent != null) && (intent.getBooleanExtra("isGetSid", false)))
    {
      String sid = intent.getStringExtra("sid");
      this.activity.sid = sid;
      AccountManager accountManager = AccountManager.get(this.activity);
      Account account = this.activity.account;
      String savedSid = this.activity.sid;
      // Stored under "sid" so that later launches read it back in onCreate or loadAccount and skip
      // the sid request.
      accountManager.setUserData(account, "sid", savedSid);
      // Only a null or FINISHED task is replaced, so a pending or running token request is not
      // duplicated from here.
      if ((this.activity.authTokenTask == null) || (this.activity.authTokenTask.getStatus() == AsyncTask.Status.FINISHED))
      {
        AuthActivity$GetAuthTokenTask authTokenTask = new AuthActivity$GetAuthTokenTask(this.activity);
        this.activity.authTokenTask = authTokenTask;
        this.activity.authTokenTask.execute(new Void[0]);
      }
    }
    else
    {
      this.activity.finish();
    }
  }
}
