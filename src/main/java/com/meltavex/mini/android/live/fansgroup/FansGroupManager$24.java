/*
 * Handles the reply for the current user's fans group state. It writes playerId and userState into
 * the manager's card info and sets fansCount to 1. When result is 1 and userState is 1, it appends
 * each mission in the reply to the card's mission list, and if there was at least one, it loads
 * rank type 1 for that player.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$24 implements INetResponse {
    private FansGroupManager manager;

    FansGroupManager$24(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            this.manager.cardInfo.fansCount = 1;
            this.manager.cardInfo.playerId = jsonObject.getNum("playerId");
            boolean resultOk = jsonObject.getNum("result") == 1;
            this.manager.cardInfo.userState = (int) jsonObject.getNum("userState");
            // Missions are appended without clearing, so a second successful reply on the same
            // card info adds them again; for example, 3 missions become 6.
            if (resultOk && this.manager.cardInfo.userState == 1) {
                JsonArray missionArray = jsonObject.getJsonArray("fansMissionList");
                if (missionArray != null && missionArray.size() > 0) {
                    int i = 0;
                    while (i < missionArray.size()) {
                        JsonObject missionJson = (JsonObject) missionArray.get(i);
                        FansGroupManager$FansMission fansMission = new FansGroupManager$FansMission(this.manager);
                        fansMission.fillFromJson(missionJson);
                        this.manager.cardInfo.missionList.add(fansMission);
                        i++;
                    }
                    // The ranking load sits inside the non-empty check, so a member whose reply
                    // lists no missions triggers no ranking request.
                    this.manager.loadRankList(this.manager.cardInfo.playerId, 1);
                }
            }
        }
    }
}
