/*
 * Dialog cancel listener with the same effect as the button listener: it dismisses the dialog,
 * then calls goBack on the captured activity. Pressing back and pressing the button therefore end
 * the same way.
 */
package com.meltavex.mini.net;

import android.content.DialogInterface;

import com.meltavex.mini.android.ui.base.BaseActivity;

final class NetworkHandleFramework$2
  implements DialogInterface.OnCancelListener
{
  private BaseActivity activity;

  NetworkHandleFramework$2(BaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    dialog.dismiss();
    this.activity.goBack();
  }
}
