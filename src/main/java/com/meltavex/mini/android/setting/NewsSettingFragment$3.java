/*
 * Handles the reply to updatePushSetting and holds the value the user asked for. An accepted reply
 * with a nonzero result sets pushSyncBusy and persists that value. A result of 0 or a rejected
 * reply clears pushSyncBusy, and a rejected reply also stores error_code in the fragment.
 * NewsSettingFragment$3$1 then acts on the outcome on the UI thread.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewsSettingFragment$3 implements INetResponse {

  final boolean enabled;
  final NewsSettingFragment fragment;
  
  NewsSettingFragment$3(NewsSettingFragment fragment, boolean enabled) {
    this.fragment = fragment;
    this.enabled = enabled;
  }
  
  @Override
  public final void onResponse(final INetRequest request, final JsonValue value) {
      final JsonObject jsonObject = (JsonObject) value;
      if (Methods.noError(request, jsonObject)) {
          if ((int) jsonObject.getNum("result") == 0) {
              // errorCode is left as it is here, so NewsSettingFragment$3$1 picks its toast from
              // the last stored code, or 0 if none was stored.
              this.fragment.pushSyncBusy = false;
          } else {
              this.fragment.pushSyncBusy = true;
              SettingManager.getInstance().setPushEnabled(this.enabled);
          }
      } else {
          this.fragment.pushSyncBusy = false;
          this.fragment.errorCode = (int) jsonObject.getNum("error_code");
      }

      this.fragment.runOnUiThread(new NewsSettingFragment$3$1(this));
  }
}
