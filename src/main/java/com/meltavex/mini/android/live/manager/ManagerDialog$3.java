/*
 * Handles the helper-list response requested by fetchAudienceList, and calls scheduleRefresh at
 * the end whether the request succeeded or failed. On success it sets playerCount and rebuilds
 * audienceModel.players. Each JSON entry becomes a new LiveRoomAudienceModel filled with ids,
 * name, image URLs, level, admin flag and wealth.
 */
package com.meltavex.mini.android.live.manager;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ManagerDialog$3 extends INetResponseWrapper {
    private ManagerDialog dialog;

    ManagerDialog$3(ManagerDialog dialog) {
        this.dialog = dialog;
    }

    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        LiveRoomAudienceModel audienceModel = dialog.audienceModel;
        // A null body leaves the count and players as they were.
        if (jsonObject != null) {
            // A missing count reads as 0, and the int cast truncates values outside the int range.
            audienceModel.playerCount = (int) jsonObject.optLong("count", 0);
            JsonArray jsonArray = jsonObject.getJsonArray("playerInfoList");
            // Cleared even when playerInfoList is absent, which then leaves an empty list.
            audienceModel.players.clear();
            if (jsonArray != null) {
                for (int i = 0, size = jsonArray.size(); i < size; i++) {
                    JsonObject obj = (JsonObject) jsonArray.get(i);
                    // Null entries are skipped.
                    if (obj == null) {
                        continue;
                    }
                    LiveRoomAudienceModel audience = new LiveRoomAudienceModel();
                    obj.getLong("id");
                    audience.playerId = (int) obj.getLong("playerId");

                    audience.userId = (int) obj.getLong("helperId");
                    audience.name = obj.getString("name");
                    audience.mainUrl = obj.getString("headUrl");
                    audience.largeUrl = obj.getString("large_url");
                    audience.parseLevelAndAdmin(obj);
                    audience.parseWealth(obj);
                    // 如果是本人，则加入当前的audienceModel对象。
                    if (audienceModel.userId == audience.userId) {
                        // The entry whose helperId matches the dialog's own userId is replaced by
                        // the dialog model itself, so the list shares that object and its later
                        // changes, such as ranking.
                        audienceModel.players.add(audienceModel);
                    } else {
                        audienceModel.players.add(audience);
                    }
                }
            }
        }
        dialog.scheduleRefresh();
    }

    public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonData) {
        super.onErrorResponse(iNetRequest, jsonData);
        dialog.scheduleRefresh();
    }
}
