/*
 * Handles the reply to pollPushMessages, which loadPreferences sends on each start. An accepted
 * reply sets pushEnabled from result, with 0 giving false and any other value giving true. A
 * rejected reply keeps the value already loaded. Either way, the switches are redrawn and the
 * value is written back to SettingManager.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsSettingFragment$2 implements INetResponse {
  
  final NewsSettingFragment fragment;
  NewsSettingFragment$2(NewsSettingFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onResponse(final INetRequest request, final JsonValue response) {

    final JsonObject jsonObject = (JsonObject) response;
    if (Methods.noError(request, jsonObject)) {
        int result = (int) jsonObject.getNum("result");
        if (result == 0) {
            this.fragment.pushEnabled = false;
        } else {
            this.fragment.pushEnabled = true;
        }
    }

    // refreshSwitches touches views, so it is posted to the UI thread; the persist below does not
    // wait for it.
    this.fragment.runOnUiThread(new NewsSettingFragment$2$1(this));
    SettingManager.getInstance().setPushEnabled(this.fragment.pushEnabled);
  }

}
