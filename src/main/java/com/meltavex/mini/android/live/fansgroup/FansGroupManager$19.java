/*
 * Handles a ranking reply. Each entry is parsed and appended to the first list for rank type 1 or
 * to the second list for type 3; any other type parses the entries but stores none. When an
 * entry's playerId equals the manager's anchorId, the manager's highlight call for that list is
 * made with true. The reply's anchor info is then stored on the manager and appended to the list
 * unless the anchor is already reported present. Finally a Runnable is posted to the application
 * handler to display the list.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$19 implements INetResponse {
    /**
     * Not private, so the posted FansGroupManager$19$1 can read these fields.
     */
    final FansGroupManager manager;
    /**
     * 1 targets the first ranking list and 3 the second; the code here handles no other value.
     */
    final int rankType;

    FansGroupManager$19(FansGroupManager manager, int i) {
        this.manager = manager;
        this.rankType = i;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        int i = 0;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray rankArray = jsonObject.getJsonArray("fansGroupRankInfoList");
            // Entries are appended without clearing, so the caller must clear the list before a
            // reload; FansGroupManager$9 clears firstRankList before calling reloadRankList.
            if (rankArray != null && rankArray.size() > 0) {
                while (i < rankArray.size()) {
                    JsonObject rankJson = (JsonObject) rankArray.get(i);
                    FansGroupManager$FansGroupRankingInfo fansGroupRankingInfo = new FansGroupManager$FansGroupRankingInfo(this.manager, (byte) 0);
                    fansGroupRankingInfo.parseFromJson(rankJson);
                    if (this.rankType == 1) {
                        if (fansGroupRankingInfo.playerId == this.manager.anchorId) {
                            FansGroupManager.setFirstAnchorHighlighted(this.manager, true);
                        }
                        this.manager.firstRankList.add(fansGroupRankingInfo);
                    } else if (this.rankType == 3) {
                        if (fansGroupRankingInfo.playerId == this.manager.anchorId) {
                            FansGroupManager.setSecondAnchorHighlighted(this.manager, true);
                        }
                        this.manager.secondRankList.add(fansGroupRankingInfo);
                    }
                    i++;
                }
            }
            JsonObject anchorJson = jsonObject.getJsonObject("anchorInfo");
            if (anchorJson != null) {
                this.manager.anchorInfo = new FansGroupManager$FansGroupRankingInfo(this.manager, (byte) 0);
                this.manager.anchorInfo.parseFromJson(anchorJson);
                if (this.rankType == 1) {
                    // The anchor is appended only when neither the anchorInFirst field nor
                    // isAnchorInFirst reports it, which keeps it from being listed twice. For
                    // example, with both false a 10-entry list becomes 11 entries with the anchor
                    // last.
                    if (!(this.manager.anchorInFirst || FansGroupManager.isAnchorInFirst(this.manager))) {
                        this.manager.firstRankList.add(this.manager.anchorInfo);
                    }
                } else if (this.rankType == 3 && !this.manager.anchorInSecond && !FansGroupManager.isAnchorInSecond(this.manager)) {
                    this.manager.secondRankList.add(this.manager.anchorInfo);
                }
            }
            // This is posted even when the array was empty or missing, so the tab then shows
            // whatever its list already holds.
            RenrenApplication.getApplicationHandler().post(new FansGroupManager$19$1(this));
        }
    }
}
