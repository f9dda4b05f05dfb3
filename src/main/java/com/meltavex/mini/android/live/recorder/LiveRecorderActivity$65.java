/*
 * Handles a gift ranking page response and chooses one of four runnables to post to the UI thread.
 * On success it parses recordList into the activity's shared giftRankingList and posts $65$2. A
 * first type-2 refresh with an empty list, or with error 1306, falls back to type 1 through $65$1
 * or $65$3. Any other error posts $65$4. The month field is copied from the response whenever it
 * is present, except on the empty-list fallback.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$65 implements INetResponse {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$65(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // Values that are not JSON objects are ignored, so no runnable is posted and no indicator
        // is stopped.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            LiveRecorderActivity.alwaysTrue(this.activity, true);
            if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
                // The fallback needs all four to hold: rankingRequested is false, the request is a
                // refresh, recordList is missing or empty, and rankingType is 2.
                if (!this.activity.rankingRequested && this.activity.isRefresh && ((jsonObject.getJsonArray("recordList") == null || jsonObject.getJsonArray("recordList").size() == 0) && this.activity.rankingType == 2)) {
                    this.activity.runOnUiThread(new LiveRecorderActivity$65$1(this));
                    return;
                }
                int hasMore = (int) jsonObject.getNum("has_more");
                if (jsonObject.containsKey("month")) {
                    this.activity.month = (int) jsonObject.getNum("month");
                }
                LiveRoomGiftRankingHelper.parseRankingList(jsonObject.getJsonArray("recordList"), this.activity.giftRankingList, this.activity.isRefresh);
                this.activity.runOnUiThread(new LiveRecorderActivity$65$2(this, hasMore));
                return;
            }
            int errorCode = (int) jsonObject.getNum("error_code");
            if (jsonObject.containsKey("month")) {
                this.activity.month = (int) jsonObject.getNum("month");
            }
            if (!this.activity.rankingRequested && this.activity.isRefresh && errorCode == 1306 && this.activity.rankingType == 2) {
                this.activity.runOnUiThread(new LiveRecorderActivity$65$3(this));
            } else {
                this.activity.runOnUiThread(new LiveRecorderActivity$65$4(this));
            }
        }
    }
}
