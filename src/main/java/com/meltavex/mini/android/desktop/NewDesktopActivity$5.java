/*
 * Handles the live ad list response and picks at most one ad to show. Lists are ignored on error,
 * while the gift prompt is blocked, or once it has been shown. An empty list, or a list with no ad
 * left to show today, records the check time at once. A chosen ad goes to the image-loading task,
 * which records the check time after the prompt appears.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.TimeUtils;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$5 implements INetResponse {
    final NewDesktopActivity desktopActivity;

    NewDesktopActivity$5(NewDesktopActivity newDesktopActivity) {
        this.desktopActivity = newDesktopActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("getLiveAdListResponse: ").append(jsonObject.toJsonString());
        if (Methods.noError(request, jsonObject) && !this.desktopActivity.giftPromptBlocked.get() && !this.desktopActivity.giftPromptShown.get()) {
            int adCount = (int) jsonObject.getNum("liveAdListSize");
            JsonArray adList = jsonObject.getJsonArray("liveAdInfoList");
            // A zero or negative liveAdListSize counts as empty even when the array has entries.
            if (adCount <= 0 || adList == null || adList.size() <= 0) {
                SettingManager.getInstance().setLiveAdCheckTime(System.currentTimeMillis());
                return;
            }
            int i = 0;
            // The loop stops once i is set to 1. With ad A shown today and ad B shown yesterday,
            // only B is posted. Entries without an id are skipped.
            for (int adIndex = 0; adIndex < adList.size() && i == 0; adIndex++) {
                JsonObject adJson = (JsonObject) adList.get(adIndex);
                if (!(adJson == null || !adJson.containsKey("id"))) {
                    SettingManager settingManager = SettingManager.getInstance();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(adJson.getNum("id"));
                    // show only an ad that was not already shown today
                    if (!TimeUtils.isSameDay(settingManager.getLiveAdShownTime(stringBuilder.toString()), System.currentTimeMillis())) {
                        this.desktopActivity.runOnUiThread(new NewDesktopActivity$5$1(this, adJson));
                        i = 1;
                    }
                }
            }
            if (i == 0) {
                SettingManager.getInstance().setLiveAdCheckTime(System.currentTimeMillis());
            }
        }
    }
}
