/*
 * Holds one statistics record for a room and sends it to the server. The caller fills the public
 * fields and then calls reportStatistics, which writes them into a JSON object with snake_case
 * keys and passes the string to RoomUserService.reportAlertAndStat together with the response
 * listener.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.android.live.service.RoomUserService;
import com.meltavex.mini.android.live.util.INetResponseWrapperForLive;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 上报统计参数model
 */

public class DataInfoForDataStatistics {
    private static String TAG = "DataInfoForDataStatistics";
    public int type;
    public long roomId;
    public long beginTime;
    public long duration;
    public int action;
    /**
     * Both strings start empty, so a record whose caller never sets them still sends a string
     * value for video_url and extra_info.
     */
    public String videoUrl = "";
    public String extraInfo = "";

    private static int ACTION_NONE = 0;
    private static int ACTION_START = 1;
    private static int ACTION_STOP = 2;
    private static int ACTION_PAUSE = 3;
    private static int ACTION_RESUME = 4;

    /**
     * Created once with the record and reused for every report it sends, so calling
     * reportStatistics repeatedly does not allocate new listeners.
     */
    private INetResponseWrapperForLive responseListener = new DataInfoForDataStatistics$1(this);

    private String buildParams() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("type", type);
        jsonObject.put("room_id", roomId);
        jsonObject.put("begin_time", beginTime);
        jsonObject.put("duration", duration);
        jsonObject.put("action", action);
        jsonObject.put("video_url", videoUrl);
        jsonObject.put("extra_info", extraInfo);
        return jsonObject.toJsonString();
    }

    /**
     * Each call reads the fields as they are at that moment, so changing a field between calls
     * changes what the next report carries.
     */
    public final void reportStatistics() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("type", type);
        jsonObject.put("room_id", roomId);
        jsonObject.put("begin_time", beginTime);
        jsonObject.put("duration", duration);
        jsonObject.put("action", action);
        jsonObject.put("video_url", videoUrl);
        jsonObject.put("extra_info", extraInfo);
        RoomUserService.reportAlertAndStat(jsonObject.toJsonString(), false,
                this.responseListener);
    }
}
