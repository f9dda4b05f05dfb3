/*
 * Static helpers that build a JSON parameter object for each live-room user endpoint and send it
 * with ServiceProvider.requestWithJsonParams, pairing a method name with its path. Replies go to
 * the caller's INetResponse, or, for addRoomUser, addReplayRoomUser and enterRoom, to
 * RoomUserService$1, $2 and $3, which turn them into typed callbacks. The list-style calls return
 * the INetRequest; the others return nothing. In each builder a JSONException is only printed, and
 * the request is still sent with the keys already added. The class keeps no state between calls.
 */
package com.meltavex.mini.android.live.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomUserService {

    /**
     * Posts a notification that opens LiveRecorderActivity when tapped, titled with the activity
     * id.
     */
    private static void showLiveNotification(Activity activity, String activityId, String vuID){
        Intent in = new Intent(RenrenApplication.getContext(), LiveRecorderActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent rather
        // than create a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                RenrenApplication.getContext(), 0, in, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String text = "";
        // E.g., vuID "abc" gives "vuID: abc"; a null vuID with activityId "7" gives "aID7", with
        // no separator.
        if (vuID != null) {
            text = "vuID: " + vuID;
        } else {
            text = "aID" + activityId;
        }
        Notification.Builder builder = new Notification.Builder(
                activity.getApplicationContext())
                .setContentTitle("" + activityId)
                .setContentText(text)
                .setTicker("不要点击啊！")
                .setContentIntent(pendingIntent)
                .setSmallIcon(2131558403);
        Notification notification = builder.getNotification();
        // Assigning rather than OR-ing replaces any flags the builder set, leaving only
        // auto-cancel.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Because the id is fixed, each call replaces the previous notification instead of adding
        // another.
        notificationManager.notify(1121386, notification);
    }

    /**
     * Registers the user in a live room; RoomUserService$1 reports success only for a room whose
     * live_state is 0.
     */
    public static void addRoomUser(final long userId, final long liveRoomId, final int fromType,
                                   final String clientInfo, final boolean cancelable, final RoomUserService$AddRoomUserResponse addRoomUserCallback) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", userId);
            jsonObj.put("liveRoomId", liveRoomId);
            jsonObj.put("fromType", 0);
            jsonObj.put("client_info", clientInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.addRoomUser", "/livevideo/addRoomUser", new RoomUserService$1(addRoomUserCallback));
    }


    /**
     * Replay counterpart of addRoomUser: same payload, the addRoomUserByReplay endpoint and
     * RoomUserService$2 as handler.
     */
    public static void addReplayRoomUser(final long userId, final long liveRoomId, final int fromType,
                                         final String clientInfo, final boolean cancelable, final RoomUserService$AddReplayRoomUserResponse addReplayRoomUserCallback) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", userId);
            jsonObj.put("liveRoomId", liveRoomId);
            jsonObj.put("fromType", 0);
            jsonObj.put("client_info", clientInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.addRoomUserByReplay", "/livevideo/addRoomUserByReplay", new RoomUserService$2(addReplayRoomUserCallback));
    }


    /**
     * Removes the user from a live room; unlike the add calls it sends no client_info, and the
     * caller's INetResponse gets the raw reply.
     */
    public static void deleteRoomUser(final long userId, final long liveRoomId, final int fromType,
                                      final boolean cancelable, final INetResponse deleteRoomUserCallback) {

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", userId);
            jsonObj.put("liveRoomId", liveRoomId);
            jsonObj.put("fromType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.deleteRoomUser", "/livevideo/deleteRoomUser", deleteRoomUserCallback);
    }
    
    /**
     * Asks for the room's user list with a fixed limit of 20 and VIP info; the returned request
     * lets callers keep hold of it.
     */
    public static INetRequest getRoomUserList(final int liveState, final long liveRoomId, final boolean cancelable, INetResponse iNetResponse) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("limit", 20);
            jsonObj.put("liveRoomId", liveRoomId);
            jsonObj.put("need_vip_info", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.getNRoomUserList", "/livevideo/getNRoomUserList", iNetResponse);
    }

    public static INetRequest getLatestRoomUser(final long timestamp, final long liveRoomId, final long playerId, boolean cancelable, INetResponse iNetResponse) {
        JSONObject jsonObj = new JSONObject();
        try {
            // The timestamp argument is sent under the key lastId.
            jsonObj.put("lastId", timestamp);
            jsonObj.put("liveRoomId", liveRoomId);
            jsonObj.put("playerId", playerId);
            jsonObj.put("need_star_level", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.GetLatestRoomUser", "/livevideo/GetLatestRoomUser", iNetResponse);
    }

    /**
     * Same values as getLatestRoomUser, but under the keys roomId and anchorId, for a different
     * endpoint.
     */
    public static INetRequest getFollowAndHot(long timestamp, long liveRoomId, long playerId, boolean cancelable, INetResponse iNetResponse) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("lastId", timestamp);
            jsonObj.put("roomId", liveRoomId);
            jsonObj.put("anchorId", playerId);
            jsonObj.put("need_star_level", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.getFollowAndHot", "/livevideo/getFollowAndHot", iNetResponse);
    }


    /**
     * 上传告警信息
     *
     * @param data_info      告警信息字符串
     */
    public static void reportAlertAndStat(String data_info, boolean cancelable, INetResponse iNetResponse) {
        // The alert string is the only parameter; the caller's handler gets the raw reply.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("data_info", data_info);
            data_info.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObj, false,
                "livevideo.alertAndStat", "/livevideo/alertAndStat", iNetResponse);
    }

    /**
     * 获取直播间信息并进入房间.
     */
    public static void enterRoom(final long aID, final long playerId, final long userId,
                                 final int channelType, final int clientType, final boolean cancelable,
                                 final RoomUserService$EnterRoomResponse enterRoomCallback) {
        // Only the room id and fixed flags are sent; the anchor and user ids are kept for reading
        // the reply.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("live_room_id", aID);
            jsonObj.put("with_viewer_total_count", 0);
            jsonObj.put("with_like_total_count", 0);
            jsonObj.put("channel_type", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // playerId becomes RoomUserService$3's fallback anchor id and userId its self id; both are
        // compared against the reply.
        ServiceProvider
                .requestWithJsonParams(jsonObj, false, "livevideo.liveRoomGetLiveRoom",
                        "/livevideo/liveRoomGetLiveRoom", new RoomUserService$3(enterRoomCallback, playerId, aID, userId));
    }
}
