/*
 * Handles the reply to a gift-ranking page request; replies that are not JSON objects are ignored.
 * On success it stores the month, parses recordList into the activity's giftRankingList (passing
 * the refresh flag) and posts LiveRecorderActivity$54$2 with has_more to the UI thread. A separate
 * UI runnable runs instead when all of these hold: no ranking was requested yet, the request is a
 * refresh of ranking type 2, and the reply is an empty list or error 1306.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveRecorderActivity$54 implements INetResponse {
    final LiveRecorderActivity activity;

    LiveRecorderActivity$54(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            LiveRecorderActivity.alwaysTrue(this.activity, true);
            if (LiveMethods.noError(iNetRequest, jsonObject, false)) {
                // An empty first page of ranking type 2 is handled separately
                if (this.activity.rankingRequested || !this.activity.isRefresh || ((jsonObject.getJsonArray("recordList") != null && jsonObject.getJsonArray("recordList").size() != 0) || this.activity.rankingType != 2)) {
                    // has_more is cut to an int and handed to the UI runnable, which uses it after
                    // this method returns.
                    int i = (int) jsonObject.getNum("has_more");
                    if (jsonObject.containsKey("month")) {
                        // month is overwritten only when the reply carries it, so an earlier value
                        // survives replies without the key; error replies update it the same way.
                        this.activity.month = (int) jsonObject.getNum("month");
                    }
                    // Parsing happens on the calling thread, before the UI runnable is posted, so
                    // the list is filled by the time the runnable reads it.
                    LiveRoomGiftRankingHelper.parseRankingList(jsonObject.getJsonArray("recordList"), this.activity.giftRankingList, this.activity.isRefresh);
                    this.activity.runOnUiThread(new LiveRecorderActivity$54$2(this, i));
                } else {
                    this.activity.runOnUiThread(new LiveRecorderActivity$54$1(this));
                }
            } else {
                int num = (int) jsonObject.getNum("error_code");
                if (jsonObject.containsKey("month")) {
                    this.activity.month = (int) jsonObject.getNum("month");
                }
                // Example: rankingRequested false, isRefresh true, rankingType 2 and error_code
                // 1306 make every disjunct false, so LiveRecorderActivity$54$3 runs; any other
                // code or state posts LiveRecorderActivity$54$4.
                if (this.activity.rankingRequested || !this.activity.isRefresh || num != 1306 || this.activity.rankingType != 2) {
                    this.activity.runOnUiThread(new LiveRecorderActivity$54$4(this));
                } else {
                    this.activity.runOnUiThread(new LiveRecorderActivity$54$3(this));
                }
            }
        }
    }
}
