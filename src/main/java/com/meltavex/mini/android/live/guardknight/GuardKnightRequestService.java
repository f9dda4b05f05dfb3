/*
 * Builds JSON request bodies for the guard endpoints and sends them through
 * ServiceProvider.requestWithJsonParams. Each call pairs a method name with its path and passes
 * results to the supplied INetResponse.
 */
package com.meltavex.mini.android.live.guardknight;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardKnightRequestService {
    // 获取主播的守护列表信息
    private static void getGuardList(long wardId,boolean showError,INetResponse response){
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed. The request is sent either way, possibly with a partial
        // body.
        try{
            jsonObject.put("wardId",wardId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObject,showError,"guard.getGuardList","/guard/getGuardList",response);
    }

    // 获取被守护列表,这里是观众的id
    private static void getWardList(long guardId, boolean showError, INetResponse response) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("guardId", guardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObject, showError, "guard.getWardList", "/guard/getWardList", response);
    }

    // 获取主播和单个守护者之间的信息
    public static void getGuardInfo(long wardId,long guardId,boolean showError,INetResponse response) {
        // Both ids go in one body: the anchor as wardId and the viewer as guardId, matching how
        // GuardInfoHelper calls this method.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("wardId",wardId);
            jsonObject.put("guardId", guardId);
        }catch (JSONException e){
            e.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jsonObject, false, "guard.getGuardInfo", "/guard/getGuardInfo", response);
    }
}
