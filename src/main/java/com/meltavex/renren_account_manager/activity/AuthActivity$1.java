/*
 * Negative-button listener for the auth error dialog; clicking it finishes the AuthActivity it was
 * built with.
 */
package com.meltavex.renren_account_manager.activity;

import android.content.DialogInterface;

class AuthActivity$1
  implements DialogInterface.OnClickListener
{
  private AuthActivity activity;

  AuthActivity$1(AuthActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.finish();
  }
}
