/*
 * Sends a request asking the server to shield a live room. It builds the base parameters, adds the
 * actor id, an action value of 1 and the room id, and posts to the mobile API alias URL plus the
 * path below. The request is queued on the shared HTTP provider, and the caller's listener gets
 * the response.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;

/**
 *
 * 和 面部识别有关 的服务
 */
public class DetectService {

    private static String shieldLiveListPath = "/livevideo/shieldLiveList";

    /**
     * 屏蔽直播间
     */
    public static void shieldLiveRooms(int actorId, int action, String roomId,
                                       INetResponse listener) {
        JsonObject jsonObject = ServiceProvider.createBaseParams(false);
        jsonObject.put("actorId", actorId);
        jsonObject.put("action", 1L);
        // A single room id string is sent under roomIds.
        jsonObject.put("roomIds", roomId);

        INetRequest request = ServiceProvider.buildRequest(
                ConstantUrls.mobileApiAliasUrl + shieldLiveListPath,
                jsonObject, listener);

        HttpProviderWrapper.getInstance().enqueue(request, 1);
    }
}
