/*
 * Dialog button listener that dismisses the dialog and then calls goBack on the activity captured
 * at construction. showNetworkErrorDialog uses it as the positive button.
 */
package com.meltavex.mini.net;

import android.content.DialogInterface;

import com.meltavex.mini.android.ui.base.BaseActivity;

final class NetworkHandleFramework$1
  implements DialogInterface.OnClickListener
{
  private BaseActivity activity;

  NetworkHandleFramework$1(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    this.activity.goBack();
  }
}
