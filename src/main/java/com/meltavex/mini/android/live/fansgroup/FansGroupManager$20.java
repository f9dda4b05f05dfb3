/*
 * Handles the ranking introduction reply. The parsed intro is stored in introFirst when the
 * current tab is 0 and in introSecond for any other tab, then passed to showIntro. The tab is read
 * when the reply arrives, so switching tabs while the request is in flight stores the intro under
 * the new tab.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$20 implements INetResponse {
    private FansGroupManager manager;

    FansGroupManager$20(FansGroupManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            if (this.manager.currentTab == 0) {
                this.manager.introFirst = new FansGroupManager$RankingIntro(this.manager, (byte) 0);
                this.manager.introFirst.parseFrom(jsonObject);
                FansGroupManager.showIntro(this.manager, this.manager.introFirst);
                return;
            }
            this.manager.introSecond = new FansGroupManager$RankingIntro(this.manager, (byte) 0);
            this.manager.introSecond.parseFrom(jsonObject);
            FansGroupManager.showIntro(this.manager, this.manager.introSecond);
        }
    }
}
