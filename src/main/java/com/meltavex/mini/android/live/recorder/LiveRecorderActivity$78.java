/*
 * Handles the reply to the weekly star ranking request. It checks the reply with Methods.noError,
 * parses it into LiveWeekStarRankDetail and records whether either step failed. It then passes the
 * outcome and the list to a $78$1 runnable on the UI thread, which fills or dismisses the popup.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mini.android.discover.weekstar.WeekStarPopWindow;
import com.meltavex.mini.android.gsonbean.LiveWeekStarRankDetail;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gson.GsonUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

// 周星榜单
class LiveRecorderActivity$78 implements INetResponse {
    /**
     * Package-visible so the $78$1 runnable can read it.
     */
    final WeekStarPopWindow weekStarPopWindow;
    private LiveRecorderActivity activity;

    LiveRecorderActivity$78(LiveRecorderActivity activity, WeekStarPopWindow weekStarPopWindow) {
        this.activity = activity;
        this.weekStarPopWindow = weekStarPopWindow;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue value) {
        boolean failed;
        // Assumes the reply is a JsonObject; any other JsonValue throws ClassCastException here,
        // before any failure handling.
        JsonObject object = (JsonObject)value;
        List rankList = null;
        if(Methods.noError(request, object)) {
            try {
                // The object is turned back into a JSON string and parsed with Gson. Any
                // exception, including one from a null parse result, marks the request failed and
                // leaves rankList null.
                rankList = GsonUtils.fromJson(object.toJsonString(), LiveWeekStarRankDetail.class).getGiftWeekStarRankDetailList();
                failed = false;
            }
            catch(Exception ex) {
                ex.printStackTrace();
                failed = true;
            }
        }
        else {
            failed = true;
        }

        this.activity.runOnUiThread(new LiveRecorderActivity$78$1(this, failed, rankList));
    }
}
