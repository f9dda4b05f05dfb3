/*
 * Response handler for the request made by ThirdShareHelper.shareFromServer. It keeps the activity
 * and platform so that the share can be opened once the reply arrives.
 */
package com.meltavex.mini.android.livetv.question;

import android.app.Activity;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ThirdShareHelper$1
  implements INetResponse
{
  final Activity activity;
  final String shareTo;

  ThirdShareHelper$1(Activity activity, String shareTo)
  {
    this.activity = activity;
    this.shareTo = shareTo;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    JsonObject json = (JsonObject)value;
    // If the reply has an error, nothing is shared; otherwise the share is built and opened on the
    // UI thread.
    if (LiveMethods.noError(request, json))
      this.activity.runOnUiThread(new ThirdShareHelper$1$1(this, json));
  }
}
