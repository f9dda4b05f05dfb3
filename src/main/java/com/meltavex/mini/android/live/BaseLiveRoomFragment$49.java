/*
 * Handles the reply to a follow request for the room's host. Error code 30018 retries through
 * RelationUtils.requestFollow with the same relation callback. Other errors show the server's
 * message and report failure to that callback. On success it posts the UI update, shows a toast
 * with the host name, cancels any follow animation, reports SINGLE_WATCH to the callback and
 * broadcasts the change from NO_WATCH to SINGLE_WATCH.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;

import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

//关注
class BaseLiveRoomFragment$49 implements INetResponse {

    final BaseLiveRoomFragment liveRoomFragment;

    BaseLiveRoomFragment$49(BaseLiveRoomFragment fragment) {
        liveRoomFragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A reply that is not a JSON object, including null, is dropped without any toast or
        // callback.
        if (jsonValue instanceof JsonObject) {
            JsonObject json = (JsonObject) jsonValue;
            if (!LiveMethods.noError(iNetRequest, json, false)) {
                if (json.getNum("error_code") == 30018L) {
                    // For code 30018 the request goes to requestFollow, and the method returns
                    // before any toast or failure result.
                    RelationUtils.requestFollow(liveRoomFragment.liveActivity, liveRoomFragment.roomInfo.playerId, liveRoomFragment.relationCallback,
                            true, new String[0]);
                    return;
                } else if (json.getNum("error_code") == 30002L) {
                    // Code 30002 also hides the follow button, then continues to the same toast
                    // and failure result as other errors.
                    liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$49$1(this));
                }
                Methods.showToast(json.getString("error_msg"), false);
                liveRoomFragment.relationCallback.onRelationResult(false, null, json);
                return;
            }

            // The name falls back to "ta" when the host name is null or empty; for example, an
            // empty hostName produces the success toast with "ta".
            String hostName = "";
            if (!TextUtils.isEmpty(liveRoomFragment.roomInfo.hostName)) {
                hostName = liveRoomFragment.roomInfo.hostName;
            }
            if (TextUtils.isEmpty(hostName)) {
                hostName = "ta";
            }

            liveRoomFragment.runOnUiThread(new BaseLiveRoomFragment$49$2(this));
            Methods.showToast(("你已成功关注" + hostName + ",今后您将第一时间接收ta的直播通知哦。"), false);
            if (liveRoomFragment.followAnimation != null) {
                liveRoomFragment.followAnimation.cancel();
            }
            liveRoomFragment.relationCallback.onRelationResult(true, RelationStatus.SINGLE_WATCH, null);
            RelationSynchManager.getInstance();
            RelationSynchManager.notifyRelationChanged(liveRoomFragment.roomInfo.playerId, RelationStatus.NO_WATCH,
                    RelationStatus.SINGLE_WATCH);

        }
    }
}
