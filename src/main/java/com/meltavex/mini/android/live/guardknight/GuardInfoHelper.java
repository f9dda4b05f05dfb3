/*
 * Fetches the guard relationship between the current user and a live room's anchor, and records in
 * the audience model whether the user is a guard. loadGuardInfo returns at once when guard mode is
 * off in settings. Otherwise it syncs the model's user id and sends a guard info request. The
 * request's callback parses the guardInfo object into that same model, so the model is updated
 * asynchronously after loadGuardInfo has returned.
 */
package com.meltavex.mini.android.live.guardknight;

import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

public class GuardInfoHelper {
    final static String TAG = "GuardInfoHelper";

    public static void loadGuardInfo(final LiveRoomAudienceModel model, LiveRoomInfo liveRoomInfo){
        INetResponseWrapperForLive responseWrapper = new INetResponseWrapperForLive(){
                @Override
            public final void onSuccess(JsonObject jsonObj) {
                // An empty response leaves the model's guard fields unchanged.
                if(jsonObj == null){
                    return;
                }
                jsonObj.toJsonString();
                parseResponse(model,jsonObj);
            }
        };

        // 非守护模式状态直接退出网络请求
            if (!SettingManager.getInstance().isGuardEnabled()) {
                return;
            }
        // The model's userId is sent as the guard id, so it is refreshed from Variables.user_id
        // before the request.
        if (model.userId != Variables.user_id) {
            model.userId = Variables.user_id;
        }
        // The room's playerId is sent as the ward id and the user as the guard id.
        GuardKnightRequestService.getGuardInfo(liveRoomInfo.playerId,
                model.userId, false, responseWrapper);

    }

    // 解析返回的json,并更新到观众model里
    private static void parseResponse(LiveRoomAudienceModel liveRoomAudienceModel, JsonObject object) {
            if (object != null) {
                JsonObject guardInfoObject = object.getJsonObject("guardInfo");
                long guardId = guardInfoObject.getNum("guardId");
                long wardId = guardInfoObject.getNum("wardId");
                final String guardName = guardInfoObject.getString("guardName");
                final String wardName = guardInfoObject.getString("wardName");
                final String guardHeadUrl = guardInfoObject.getString("guardHeadUrl");
                final String wardHeadUrl = guardInfoObject.getString("wardHeadUrl");
                final long startTime = guardInfoObject.getNum("startTime");
                final long endTime = guardInfoObject.getNum("endTime");
                final long diffTime = guardInfoObject.getNum("diffTime");
                // guardDiffTime is stored before the check below, so it holds the latest value
                // whether or not the user turns out to be a guard.
                liveRoomAudienceModel.guardDiffTime = diffTime;
                final String guardLogo = guardInfoObject.getString("guardLogo");
                final long weekStar = guardInfoObject.getNum("weekStar");
                final long totalStar = guardInfoObject.getNum("totalStar");
                // diffTime 大于0表示这个用户是主播的守护者
                if (liveRoomAudienceModel.guardDiffTime>0){
                    liveRoomAudienceModel.isGuard = true;
                } else{
                    liveRoomAudienceModel.isGuard = false;
                }
            }
    }
}
