/*
 * Network callback for player two's profile request. On success it marks profile data as loaded
 * and fills user2. If the viewer is player two, it keeps that avatar as the viewer's own. It then
 * queues the side-two view refresh.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LivePkUserInfoManager$6 implements INetResponse {
    private LivePkUserInfoManager manager;

    LivePkUserInfoManager$6(LivePkUserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest,
                                 JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        // Error responses return here, leaving user2, the flag and myAvatarUrl unchanged.
        if (!Methods.noError(iNetRequest, jsonObject, false)) {
            return;
        }
        this.manager.userInfoLoaded = true;
        this.manager.profileHelper.parseModel(jsonObject, this.manager.user2);
        if (this.manager.myUid == this.manager.roomState.pkPlayerIdTwo) {
            this.manager.myAvatarUrl = this.manager.user2.headUrl;
        }
        this.manager.updateUser2Views();
    }
}
