/*
 * Handles the reply to the cover banner request. On a valid reply it takes a positive roll_time as
 * the auto-roll interval. It turns a non-empty hot_share_topic array into banners, which
 * DailyHotspotFragment$8$1 shows. An empty or missing array, an error reply and a non-object reply
 * each post their own runnable that hides the cover.
 */
package com.meltavex.mini.android.lookaround;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class DailyHotspotFragment$8 implements INetResponse
{
  final DailyHotspotFragment fragment;

  DailyHotspotFragment$8(DailyHotspotFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void onResponse(INetRequest request, JsonValue jsonValue)
  {
    // Returns before any parsing or posting when getBaseActivity gives null.
    if (this.fragment.getBaseActivity() == null) {
      return;
    }

    if ((jsonValue instanceof JsonObject)) {
      JsonObject obj = (JsonObject)jsonValue;
      if (Methods.noError(request, obj)) {
        int rollTime = (int)obj.getNum("roll_time");
        // A zero or missing roll_time keeps the current interval, which is 3 seconds until a reply
        // changes it.
        if (rollTime > 0) {
          this.fragment.rollSeconds = rollTime;
        }

        JsonArray array = obj.getJsonArray("hot_share_topic");
        if ((array != null) && (array.size() > 0)) {
          // Banners are parsed on the reply's thread, so the posted runnable only binds the
          // finished list.
          List list = this.fragment.parseCoverBanners(array);
          this.fragment.runOnUiThread(new DailyHotspotFragment$8$1(this, list));
          return;
        }

        this.fragment.runOnUiThread(new DailyHotspotFragment$8$2(this));
        return;
      }

      this.fragment.runOnUiThread(new DailyHotspotFragment$8$3(this));
      return;
    }
    this.fragment.runOnUiThread(new DailyHotspotFragment$8$4(this));
  }
}
