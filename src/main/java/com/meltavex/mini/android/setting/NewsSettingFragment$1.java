/*
 * Handles the server reply to the notify-switch request that the fragment sends through
 * settingResponse. Non-object replies are ignored. When Methods.noError accepts the reply, a
 * result of 1 persists the switch state to SettingManager. Any other result, or a rejected reply,
 * posts a Runnable to the UI thread that sets the switch back to its opposite.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsSettingFragment$1 implements INetResponse {
  
  final NewsSettingFragment fragment;
  
  NewsSettingFragment$1(NewsSettingFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResponse(final INetRequest request, final JsonValue value) {

    if (!(value instanceof JsonObject)) {
        return;
    }
    // Read when the reply arrives, not when the request was sent, so it is whatever the switch
    // shows at this moment.
    final boolean open = fragment.notifySwitch.isOpen();
    final JsonObject jsonObject = (JsonObject) value;
    if (Methods.noError(request, jsonObject)) {
        final long result = jsonObject.getNum("result");
        if (result == 1) {
            SettingManager.getInstance().setNotifyOpen(open);
        } else {
            fragment.hostActivity.runOnUiThread(new NewsSettingFragment$1$1(this, open));
        }
    } else {
        fragment.hostActivity.runOnUiThread(new NewsSettingFragment$1$2(this, open));
    }
 
  }
  
}
