/*
 * Builds the JSON parameters for two barrage calls: sending a bullet comment and reading the
 * bullet ticket count. Each is handed to ServiceProvider.requestWithJsonParams with its method
 * name and path. Both calls fix bulletScreenId at 1. If building the JSON throws, the stack trace
 * is printed and the request is still sent with the fields added so far.
 */
package com.meltavex.mini.android.live.comment.Danmu;

import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DanmuServiceProvider {

    /**
     * 发送弹幕
     */
    public static INetRequest addBulletScreen(final long playerId, String gidStr, String comment, String url,
                                              INetResponse onResponse, boolean isGroup2) {

        JSONObject json = new JSONObject();
        try {
            // The puts are chained, so an exception partway through leaves only the earlier keys
            // in the object.
            json.put("bulletScreenId", 1).put("playerId", playerId).put("gid_str", gidStr)
                    .put("content", comment);
            if (!TextUtils.isEmpty(null)) {
                json.put("extra", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ServiceProvider.requestWithJsonParams(json, isGroup2,
                "barrage.addBulletScreen",
                "/barrage/addBulletScreen",
                onResponse
        );
    }

    /**
     * 获取弹幕次数
     */
    public static INetRequest getBulletScreenTicketCount(INetResponse onResponse, boolean isGroup2) {

        JSONObject json = new JSONObject();
        try {
            json.put("bulletScreenId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // isGroup2 and the callback are passed through unchanged.
        return ServiceProvider.requestWithJsonParams(json, isGroup2,
                "barrage.getBulletScreenTicketCount",
                "/barrage/getBulletScreenTicketCount",
                onResponse);
    }
}
