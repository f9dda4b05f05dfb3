/*
 * Handles the reply to adding the viewer to a live room. On success, the fragment's audienceModel
 * reads its guard flag from the response; failures and errors are only logged, and a skipped add
 * does nothing.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.live.service.RoomUserService$AddRoomUserResponse;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

class BaseLiveRoomFragment$25 implements RoomUserService$AddRoomUserResponse {
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$25(BaseLiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(JsonObject jsonObject) {
        // Returning early when audienceModel is null also skips the success log.
        if (this.fragment.audienceModel == null) {
            return;
        }
        Methods.logInfo("BaseLiveRoomFragment", "添加用户到直播间成功！");
        this.fragment.audienceModel.parseGuardFlag(jsonObject);
    }

    @Override
    public final void onRoomUserAddSkipped() {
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
