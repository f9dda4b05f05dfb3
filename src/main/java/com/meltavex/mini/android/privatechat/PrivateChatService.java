/*
 * Builds the JSON parameters for a room time-deduction request. It sends them through
 * ServiceProvider to whisper.reduceTimeCount, and the reply goes to the given listener.
 */
package com.meltavex.mini.android.privatechat;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:私夜模式Service
 */
public class PrivateChatService {

    /**
     * 功能:请求扣减房间计费时长
     */
    public static void reduceTimeCount(long roomId, boolean iStopReduce,
            INetResponse responseListener) {

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("roomId", roomId);
            jsonParams.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonParams, false,
                "whisper.reduceTimeCount", "/whisper/reduceTimeCount", responseListener);
    }
}
