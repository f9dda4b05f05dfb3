/*
 * Builds JSON request bodies for the wish feature and passes each to
 * ServiceProvider.requestWithJsonParams with a method name and path, so the caller's INetResponse
 * gets the reply. handleWish acts on one wish. The two list methods page through wishes for a room
 * or for a player, with a fixed page size of 10. If putting a key throws JSONException, the trace
 * is printed and the request is still sent with the keys already put.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.ServiceProvider;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DiyDataProvider {
    /**
     * n is the wish id, l and l2 are the player and room ids, and n2 is the action; DiyWishDataGet
     * passes 1 to accept and 2 to reject.
     */
    public static void handleWish(int n, long l, long l2, int n2, INetResponse iNetResponse) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", n);
            jSONObject.put("playerId", l);
            jSONObject.put("roomId", l2);
            jSONObject.put("type", n2);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jSONObject, false, "livevideo.handleWish", "/livevideo/handleWish", iNetResponse);
    }

    public static void getWishListByRoom(long l, long l2, int n, INetResponse iNetResponse) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("playerId", l);
            jSONObject.put("roomId", l2);
            // id is the paging cursor; DiyWishDataGet passes the id of the last wish it queued, or
            // 0 on the first call.
            jSONObject.put("id", n);
            jSONObject.put("limit", 10);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jSONObject, false, "livevideo.getWishListByRoom", "/livevideo/getWishListByRoom", iNetResponse);
    }

    public static void getWishListByPlayer(long l, long l2, long l3, int n, int n2, INetResponse iNetResponse) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("playerId", l);
            jSONObject.put("roomId", l2);
            jSONObject.put("actorId", l3);
            jSONObject.put("offset", n);
            jSONObject.put("limit", 10);
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        ServiceProvider.requestWithJsonParams(jSONObject, false, "livevideo.getWishListByPlayer", "/livevideo/getWishListByPlayer", iNetResponse);
    }
}
