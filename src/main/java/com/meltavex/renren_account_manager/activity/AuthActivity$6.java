/*
 * Cancel listener for the account error dialog; cancelling the dialog finishes the AuthActivity
 * instead of retrying.
 */
package com.meltavex.renren_account_manager.activity;

import android.content.DialogInterface;

class AuthActivity$6
  implements DialogInterface.OnCancelListener
{
  private AuthActivity activity;

  AuthActivity$6(AuthActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }
}
