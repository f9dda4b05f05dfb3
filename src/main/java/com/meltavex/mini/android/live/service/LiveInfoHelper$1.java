/*
 * Handles responses to the live room info request that LiveInfoHelper sends, and keeps the
 * helper's cache of room bundles in step with the server. A failure, a result-only reply, an error
 * or a room that is not live removes that room's entry. A live result replaces the entry with a
 * bundle that holds the play URL and the room details. Each cache change here takes the
 * LiveInfoHelper.class lock, which the helper also takes.
 */
package com.meltavex.mini.android.live.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.live.LiveVideoUtils;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LiveInfoHelper$1 extends INetResponseWrapperForLive {
    private LiveInfoHelper helper;


    LiveInfoHelper$1(LiveInfoHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public final void onFailure(INetRequest iNetRequest, JsonValue jsonValue) {
        super.onFailure(iNetRequest, jsonValue);
        String unused = helper.TAG;
        // The room id is read back from the request's own JSON params, the "live_room_id" that
        // updateLiveInfo put there.
        long parseLong = Long.parseLong(iNetRequest.getJsonParams().getString("live_room_id"));
        synchronized (LiveInfoHelper.class) {
            if (helper.caches.containsKey(parseLong)) {
                helper.caches.remove(parseLong);
            }
        }
    }

    @Override
    public final void onSuccess(JsonObject baseData) {
        baseData.toJsonString();
        long playerId = baseData.getNum("player_id");
        long liveRoomId = baseData.getNum("live_room_id");
        String unused = helper.TAG;
        new StringBuilder("请求的数据 playID ").append(playerId).append("liveRoomId").append(liveRoomId);
        // The response is matched by its string form: a reply of exactly {result=0} carries no
        // room data, so the entry is dropped and no URL is stored for it.
        if (baseData.toString().equals("{result=0}")) {
            synchronized (LiveInfoHelper.class) {
                helper.caches.remove(liveRoomId);
            }
        } else if (baseData.toString().contains("error_code")) {
            // A response with this error text also empties the whole cache and stops further adds,
            // because stop clears permitUpdate.
            if (baseData.toString().contains("API请求参数缺失")) {
                helper.clear();
                helper.stop();
            }
            synchronized (LiveInfoHelper.class) {
                helper.caches.remove(liveRoomId);
            }
        } else {

            int liveState = (int) baseData.getNum("live_state");
            baseData.getNum("transcode_status");
            String activityId = baseData.getString("activity_id");
            baseData.getString("user_unique_id");
            baseData.getString("video_unique_id");
            int clientType = (int) baseData.optNum("clientType", 0);
            // Only live_state 0 leads to a stored URL; any other state drops the room.
            if (liveState != 0) {
                synchronized (LiveInfoHelper.class) {
                    helper.caches.remove(liveRoomId);
                }
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityId);
            bundle.putLong("playerId", playerId);
            bundle.putLong("live_room_id", liveRoomId);
            bundle.putString("headUrl", baseData.getString("head_url"));
            bundle.putInt("clientType", clientType);
            bundle.putInt("sourceState", (int) baseData.optNum("sourceState", 0));
            JsonObject encryptedPlayUrl = baseData.getJsonObject("encrptedPlayUrl");
            String decryptedUrl = null;
            if (encryptedPlayUrl != null) {
                String salt = encryptedPlayUrl.getString("salt");
                String data = encryptedPlayUrl.getString("data");
                if (!TextUtils.isEmpty(salt) && !TextUtils.isEmpty(data)) {
                    decryptedUrl = LiveVideoUtils.decryptPayload((int) Variables.user_id, liveRoomId, data, salt);
                }
            }
            String playUrl = baseData.getString("play_url");
            // The plain play_url wins, and the decrypted value is used only when play_url is
            // empty. That value stays null if encrptedPlayUrl is absent or lacks salt or data.
            if (TextUtils.isEmpty(playUrl)) {
                playUrl = decryptedUrl;
            }
            new StringBuilder().append(playUrl);
            bundle.putString("url", playUrl);
            bundle.putLong("updateTime", System.currentTimeMillis());
            // The entry is replaced only if the room is still cached, so a room removed while its
            // request was in flight is not brought back. The new bundle has no birthday key.
            if (helper.caches.containsKey(liveRoomId)) {
                synchronized (LiveInfoHelper.class) {
                    helper.caches.put(liveRoomId, bundle);
                }
            }
        }
    }
}
