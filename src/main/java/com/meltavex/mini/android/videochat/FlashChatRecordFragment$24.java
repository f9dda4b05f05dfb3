/*
 * Network callback for the red-packet count. When the reply passes LiveMethods.noError and reports
 * a positive "remainCount", it calls markRedPacketReady on the fragment and hands the tip display
 * to the activity's UI thread. A count of zero or less changes nothing.
 */
package com.meltavex.mini.android.videochat;

import android.app.Activity;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FlashChatRecordFragment$24
  implements INetResponse
{
  final FlashChatRecordFragment fragment;
  
  FlashChatRecordFragment$24(FlashChatRecordFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResponse(INetRequest request, JsonValue response)
  {
    JsonObject jsonObject = (JsonObject)response;
    if (LiveMethods.noError(request, jsonObject))
    {
      // A null reply returns here even when noError accepted it, so getNum is never called on
      // null.
      if (jsonObject == null) {
        return;
      }
      if ((int)jsonObject.getNum("remainCount") > 0)
      {
        FlashChatRecordFragment.markRedPacketReady(this.fragment, true);
        Activity activity = this.fragment.getActivity();
        // A fragment that is not attached has no activity, so the tip step is skipped.
        if (activity != null) {
          activity.runOnUiThread(new FlashChatRecordFragment$24$1(this));
        }
      }
    }
  }
}
