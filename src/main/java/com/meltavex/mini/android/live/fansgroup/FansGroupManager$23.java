/*
 * Reply handler for a single fans mission. A reply without error sets that mission's status to 1;
 * an error reply leaves the status unchanged.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FansGroupManager$23 implements INetResponse {
    private FansGroupManager manager;
    /**
     * The caller's mission object itself is updated, not a copy.
     */
    private FansGroupManager$FansMission mission;

    FansGroupManager$23(FansGroupManager fansGroupManager, FansGroupManager$FansMission fansMission) {
        this.mission = fansMission;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (Methods.noError(iNetRequest, (JsonObject) jsonValue, false)) {
            this.mission.status = 1;
        }
    }
}
