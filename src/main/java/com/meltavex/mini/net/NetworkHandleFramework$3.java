/*
 * Runnable that builds and shows an alert dialog with the given message, one positive button and a
 * cancel listener. showNetworkErrorDialog posts it through runOnUiThread because Android dialogs
 * must be created and shown on the UI thread.
 */
package com.meltavex.mini.net;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltavex.mini.android.ui.base.BaseActivity;

final class NetworkHandleFramework$3
  implements Runnable
{
  private BaseActivity activity;
  private String message;
  private DialogInterface.OnClickListener positiveListener;
  private DialogInterface.OnCancelListener cancelListener;

  NetworkHandleFramework$3(BaseActivity activity, String message, DialogInterface.OnClickListener clickListener, DialogInterface.OnCancelListener cancelListener)
  {
    this.activity = activity;
    this.message = message;
    this.positiveListener = clickListener;
    this.cancelListener = cancelListener;
  }

  @Override
  public final void run()
  {
    // The button label is a string resource read through the application context. The builder
    // itself takes the activity, because an AlertDialog needs an activity window to attach to.
    new AlertDialog.Builder(this.activity).setMessage(this.message).setPositiveButton(this.activity.getApplicationContext().getResources().getString(2131756357), this.positiveListener).setOnCancelListener(this.cancelListener).create().show();
  }
}
