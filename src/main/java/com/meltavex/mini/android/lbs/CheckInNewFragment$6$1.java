/*
 * Callback for the add-place request: an accepted object response is parsed into a
 * CheckInNewFragment$AddPoiResult and handed to CheckInNewFragment$6$1$1, while a rejected one
 * schedules CheckInNewFragment$6$1$2.
 */
package com.meltavex.mini.android.lbs;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CheckInNewFragment$6$1
  implements INetResponse
{
  final CheckInNewFragment$6 submitListener;

  CheckInNewFragment$6$1(CheckInNewFragment$6 submitListener)
  {
    this.submitListener = submitListener;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue value)
  {
    // A null or non-object value schedules nothing, so the progress bar is not dismissed.
    if ((value != null) && (value instanceof JsonObject))
    {
      JsonObject jsonObject = (JsonObject)value;
      // Acceptance is decided by Methods.noError with the request and the body.
      if (Methods.noError(request, jsonObject))
      {
        CheckInNewFragment$AddPoiResult addPoiResult = CheckInNewFragment$AddPoiResult.fromJson(jsonObject);
        this.submitListener.fragment.mActivity.runOnUiThread(new CheckInNewFragment$6$1$1(this, addPoiResult));
        return;
      }
      this.submitListener.fragment.mActivity.runOnUiThread(new CheckInNewFragment$6$1$2(this));
    }
  }
}
