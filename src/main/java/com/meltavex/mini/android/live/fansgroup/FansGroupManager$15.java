/*
 * Handles the fans group card reply. A reply without error replaces the manager's card info with a
 * new object parsed from the JSON, then asks the manager to update the card views, passing on the
 * showScore flag given at construction.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$15 implements INetResponse {
    private FansGroupManager manager;
    private boolean showScore;

    FansGroupManager$15(FansGroupManager manager, boolean z) {
        this.manager = manager;
        this.showScore = z;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // An error reply changes nothing, so the previous card info and views stay as they were.
        if (Methods.noError(iNetRequest, jsonObject)) {
            this.manager.cardInfo = new FansGroupManager$FansGroupCardInfo(this.manager);
            this.manager.cardInfo.parseFromJson(jsonObject);
            FansGroupManager.updateCardViews(this.manager, this.showScore);
        }
    }
}
