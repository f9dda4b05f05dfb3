/*
 * Parses a page of fans from a server reply and appends them to one of two fans lists on the
 * manager: the main card's list when toCard is true, otherwise the other card's. The lists are
 * appended to, not cleared, so repeated replies build up pages. After each fan is added, a
 * Runnable is posted to the application handler to refresh the matching view.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$16 implements INetResponse {
    /**
     * Not private, so the posted Runnables can reach the manager through this object.
     */
    final FansGroupManager manager;
    private boolean toCard;

    FansGroupManager$16(FansGroupManager manager, boolean z) {
        this.manager = manager;
        this.toCard = z;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        int i = 0;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray fansArray = jsonObject.getJsonArray("groupFansInfoList");
            // A missing or empty array leaves both lists untouched and posts no refresh.
            if (fansArray != null && fansArray.size() > 0) {
                while (i < fansArray.size()) {
                    JsonObject fansJson = (JsonObject) fansArray.get(i);
                    FansGroupManager$FansInfo fansInfo = new FansGroupManager$FansInfo(this.manager, (byte) 0);
                    fansInfo.fillFromJson(fansJson);
                    // One refresh is posted per fan, so a page of 20 fans queues 20 refreshes; the
                    // callback itself never touches a view.
                    if (this.toCard) {
                        this.manager.cardInfo.fansList.add(fansInfo);
                        RenrenApplication.getApplicationHandler().post(new FansGroupManager$16$1(this));
                    } else {
                        this.manager.otherCardInfo.fansList.add(fansInfo);
                        RenrenApplication.getApplicationHandler().post(new FansGroupManager$16$2(this));
                    }
                    i++;
                }
            }
        }
    }
}
