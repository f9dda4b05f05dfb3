/*
 * Positive-button listener for the auth error dialog that retries by starting the getsid activity
 * for result with request code 59.
 */
package com.meltavex.renren_account_manager.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AuthActivity$2
  implements DialogInterface.OnClickListener
{
  private AuthActivity activity;

  AuthActivity$2(AuthActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (!this.activity.sidRequested)
    {
      Intent intent = new Intent("com.meltavex.renren_account_manager.getsid");
      // Set before launching so that repeated clicks start no duplicate request; onActivityResult
      // clears it.
      this.activity.sidRequested = true;
      this.activity.startActivityForResult(intent, 59);
    }
  }
}
