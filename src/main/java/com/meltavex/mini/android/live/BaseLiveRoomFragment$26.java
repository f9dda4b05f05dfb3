/*
 * Handles the reply to adding the viewer to a replay room. It logs the outcome and, on success,
 * passes the response to audienceModel.parseGuardFlag.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.service.RoomUserService$AddReplayRoomUserResponse;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class BaseLiveRoomFragment$26 implements RoomUserService$AddReplayRoomUserResponse {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$26(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        Methods.logInfo("BaseLiveRoomFragment", "添加用户到录播间成功！");
        // The success log is written before the null check, so it appears even when there is no
        // audienceModel.
        if (this.fragment.audienceModel != null) {
            this.fragment.audienceModel.parseGuardFlag(jsonObject);
        }
    }

    @Override
    public final void onFailure(String message) {
        Methods.logInfo("BaseLiveRoomFragment", message);
    }

    @Override
    public final void onError() {
        Methods.logInfo("BaseLiveRoomFragment", "系统服务出错或者网络出错");
    }
}
