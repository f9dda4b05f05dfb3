/*
 * Chrome client that asks the user before a page gets location access and answers the WebView's
 * geolocation callback.
 */
package com.meltavex.mini.android.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

class CustomWebActivity$2 extends WebChromeClient
{
  private CustomWebActivity activity;

  CustomWebActivity$2(CustomWebActivity activity)
  {
    this.activity = activity;
  }

  public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback)
  {
    // With no live activity to show a dialog on, access is denied at once so the page is not left
    // waiting.
    if ((this.activity == null) || (this.activity.isFinishing()))
    {
      callback.invoke(origin, false, false);
      return;
    }
    new AlertDialog.Builder(this.activity)
      .setMessage("是否允许 " + origin + " 获取您的位置信息？")
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          // The last argument false means the choice is not retained, so the prompt comes back on
          // the next request. The negative button, a back-press cancel and a finishing activity
          // all deny.
          callback.invoke(origin, true, false);
        }
      })
      .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          callback.invoke(origin, false, false);
        }
      })
      .setOnCancelListener(new DialogInterface.OnCancelListener()
      {
        public void onCancel(DialogInterface dialog)
        {
          callback.invoke(origin, false, false);
        }
      })
      .show();
  }
}
