/*
 * Handles the join request reply. On success it makes the join layout visible and then refreshes
 * the fans card with false; on an error reply nothing changes.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import android.view.View;

class FansGroupManager$3$1 implements INetResponse {
    private FansGroupManager$3 parent;

    FansGroupManager$3$1(FansGroupManager$3 parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (Methods.noError(iNetRequest, (JsonObject) jsonValue)) {
            this.parent.manager.joinLayout.setVisibility(View.VISIBLE);
            FansGroupManager.refreshFansCard(this.parent.manager, false);
        }
    }
}
