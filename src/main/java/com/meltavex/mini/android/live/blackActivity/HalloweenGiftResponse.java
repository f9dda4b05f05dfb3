/*
 * Receives the Halloween gift list reply and hands the JSON to HalloweenGiftUpdater on the
 * manager's activity UI thread, because the updater changes views. Errors only get the base
 * wrapper's handling, so the panel keeps the icons it already shows.
 */
package com.meltavex.mini.android.live.blackActivity;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class HalloweenGiftResponse extends INetResponseWrapper
{
  final HalloweenActivityManger manager;

  HalloweenGiftResponse(HalloweenActivityManger manager)
  {
    this.manager = manager;
  }

  @Override
  public final void onSuccessResponse(INetRequest request, JsonObject json)
  {
    this.manager.mActivity.runOnUiThread(new HalloweenGiftUpdater(this, json));
  }

  @Override
  public final void onErrorResponse(INetRequest request, JsonValue value)
  {
    super.onErrorResponse(request, value);
  }
}
