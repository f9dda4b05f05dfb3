/*
 * Turns the room-info reply for enterRoom into exactly one EnterRoomResponse call. For an existing
 * room it first caches anchor and client data through LiveInfoHelper. It then fills a Bundle with
 * activity, video, anchor and client fields, and lets live_state choose the route. State 0 enters
 * the live stream with a play URL; state 1 or 3 enters replay after channel, duration and
 * transcode checks. Any other state fails with a fixed message. Rejected replies split into a
 * network failure or a server error.
 */
package com.meltavex.mini.android.live.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class RoomUserService$3 implements INetResponse {
    private RoomUserService$EnterRoomResponse enterRoomCallback;
    /**
     * Anchor id given to enterRoom; 0 or less means none was given and the reply's player_id is
     * used.
     */
    private long fallbackPlayerId;
    private long liveRoomId;
    /**
     * Current user's id: it blocks entering one's own live room and is cast to int for
     * decryptPayload.
     */
    private long selfUserId;

    RoomUserService$3(RoomUserService$EnterRoomResponse enterRoomCallback, long fallbackPlayerId, long liveRoomId, long selfUserId) {
        this.enterRoomCallback = enterRoomCallback;
        this.fallbackPlayerId = fallbackPlayerId;
        this.liveRoomId = liveRoomId;
        this.selfUserId = selfUserId;
    }

    @Override
    public final void onResponse(INetRequest netRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder().append(jsonObject.toJsonString());
        if (LiveMethods.noError(netRequest, jsonObject)) {
            String obj = jsonObject.toString();
            // "{result=0}" 表示直播间不存在
            if (!obj.equals("{result=0}")) {
                int liveState = (int) jsonObject.getNum("live_state");
                int transcodeStatus = (int) jsonObject.getNum("transcode_status");
                String activityId = jsonObject.getString("activity_id");
                String userUniqueId = jsonObject.getString("user_unique_id");
                String videoUniqueId = jsonObject.getString("video_unique_id");
                String headUrl = jsonObject.getString("head_url");
                int channelType = (int) jsonObject.getNum("channelType");
                int clientType = (int) jsonObject.getNum("clientType");
                int sourceState = (int) jsonObject.getNum("sourceState");
                // 未传入主播 ID 时使用服务端返回的 player_id
                long playerId = this.fallbackPlayerId > 0 ? this.fallbackPlayerId : jsonObject.getNum("player_id");
                // Both LiveInfoHelper calls run before live_state is checked, so every
                // existing-room reply is cached and forwarded, even ones that end in failure.
                // E.g., with fallbackPlayerId 0 and player_id 42 in the reply, 42 is cached and
                // put in the bundle.
                LiveInfoHelper.Instance.addIntoCacheForNoCache(this.liveRoomId, playerId, clientType, sourceState);
                LiveInfoHelper.Instance.responseWrapper.onResponse(netRequest, jsonValue);
                LogMonitor.INSTANCE.log("activity_id: " + activityId);
                LogMonitor.INSTANCE.log("uuID: " + userUniqueId);
                LogMonitor.INSTANCE.log("vuID: " + videoUniqueId);
                // These fields are shared by the live and replay routes; only "url" is added
                // later, per route.
                Bundle bundle = new Bundle();
                bundle.putString("activityId", activityId);
                bundle.putString("VODuu", userUniqueId);
                bundle.putInt("sourceState", sourceState);
                bundle.putString("VODvu", videoUniqueId);
                bundle.putString("headUrl", headUrl);
                bundle.putLong("playerId", playerId);
                bundle.putInt("clientType", clientType);
                JsonObject encryptedPlayUrl = jsonObject.getJsonObject("encrptedPlayUrl");
                // Only live_state 0 can lead to onEnterLive.
                if (liveState == 0) {
                    // When the anchor is the current user, control skips to the fixed failure
                    // message below.
                    if (playerId != this.selfUserId) {
                        String playUrl = null;
                        // Decryption is tried only when encrptedPlayUrl has both salt and data
                        // non-empty.
                        if (encryptedPlayUrl != null) {
                            String salt = encryptedPlayUrl.getString("salt");
                            String data = encryptedPlayUrl.getString("data");
                            if (!TextUtils.isEmpty(salt) && !TextUtils.isEmpty(data)) {
                                playUrl = LiveVideoUtils.decryptPayload((int) this.selfUserId, this.liveRoomId, data, salt);
                            }
                        }
                        // 优先使用明文 play_url，为空时才使用解密结果
                        String plainPlayUrl = jsonObject.getString("play_url");
                        if (!TextUtils.isEmpty(plainPlayUrl)) {
                            playUrl = plainPlayUrl;
                        }
                        new StringBuilder().append(playUrl);
                        // If neither the plain nor the decrypted URL exists, url is null and
                        // onEnterLive still fires.
                        bundle.putString("url", playUrl);
                        this.enterRoomCallback.onEnterLive(bundle);
                        return;
                    }
                    this.enterRoomCallback.onFailure("\u60a8\u81ea\u5df1\u4e0d\u80fd\u8fdb\u5165\u60a8\u81ea\u5df1\u6b63\u5728\u76f4\u64ad\u7684\u623f\u95f4");
                } else if (liveState == 1 || liveState == 3) {
                    // Reached for live_state 1 or 3; channelType comes from the reply, not from
                    // enterRoom's argument. Channel 1 needs a non-empty play_url, or else
                    // onNoPlayUrl is called; other channels skip the URL and face the duration and
                    // transcode checks.
                    if (channelType == 1) {
                        String replayUrl = jsonObject.getString("play_url");
                        if (TextUtils.isEmpty(replayUrl)) {
                            this.enterRoomCallback.onNoPlayUrl();
                            return;
                        }
                        bundle.putString("url", replayUrl);
                    } else if (jsonObject.getNum("duration") < 5000) {
                        // E.g., duration 4999 stops here, while 5000 moves on and then needs
                        // transcode_status 1.
                        this.enterRoomCallback.onFailure("\u7531\u4e8e\u76f4\u64ad\u65f6\u957f\u8fc7\u77ed\uff0c\u6682\u4e0d\u652f\u6301\u56de\u653e\u529f\u80fd\u3002");
                        return;
                    } else if (transcodeStatus != 1) {
                        this.enterRoomCallback.onNoPlayUrl();
                        return;
                    }
                    // Non-channel-1 replies that pass both checks arrive here with no url key in
                    // the bundle.
                    this.enterRoomCallback.onEnterReplay(bundle);
                } else if (playerId != this.selfUserId) {
                    // Reached for any other live_state, e.g. 2; this message is for another user's
                    // room, and the one below is for the current user's own room.
                    this.enterRoomCallback.onFailure("\u5bf9\u4e0d\u8d77\uff0c\u8be5\u76f4\u64ad\u5df2\u7ecf\u88ab\u5c01\u7981\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\u3002");
                } else {
                    this.enterRoomCallback.onFailure("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u7684\u76f4\u64ad\u5df2\u7ecf\u88ab\u5c01\u7981\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5\u3002");
                }
            } else {
                this.enterRoomCallback.onFailure("\u60a8\u67e5\u770b\u7684\u5185\u5bb9\u4e0d\u5b58\u5728\u6216\u5df2\u5220\u9664");
            }
        } else if (Methods.isGeneralError(jsonObject)) {
            // General errors show the network toast and then call onNetworkFailure.
            Methods.showToastByNetworkError();
            this.enterRoomCallback.onNetworkFailure();
        } else {
            // Any other rejected reply passes its error_msg to onServerError.
            this.enterRoomCallback.onServerError(jsonObject.getString("error_msg"));
        }
    }
}
