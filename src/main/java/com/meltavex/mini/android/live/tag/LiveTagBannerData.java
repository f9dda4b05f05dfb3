/*
 * Parses one banner entry from JSON. Only picUrl and jumpUrl are stored on the result, and each
 * stays null when its key is absent.
 */
package com.meltavex.mini.android.live.tag;

import com.meltavex.mini.utils.json.JsonObject;

public class LiveTagBannerData {
    private int extraCount;
    private String extraText;
    private int extraFlag;
    private int id;
    private int userId;
    public String jumpUrl;
    public String picUrl;

    public static LiveTagBannerData fromJson(JsonObject jsonObject) {
        // A null object gives a null result, so callers must handle null.
        if (jsonObject == null) {
            return null;
        }
        LiveTagBannerData bannerData = new LiveTagBannerData();
        // Keys are checked first, so a missing picture or link leaves the field null instead of
        // failing. LiveBannerAdapter then loads or opens whatever value is there.
        if (jsonObject.containsKey("picUrl")) {
            bannerData.picUrl = jsonObject.getString("picUrl");
        }
        if (jsonObject.containsKey("jumpUrl")) {
            bannerData.jumpUrl = jsonObject.getString("jumpUrl");
        }
        if (jsonObject.containsKey("id")) {
            jsonObject.getLong("id");
        }
        if (jsonObject.containsKey("bannerType")) {
            jsonObject.getLong("bannerType");
        }
        if (jsonObject.containsKey("roomId")) {
            jsonObject.getLong("roomId");
        }
        if (jsonObject.containsKey("userId")) {
            jsonObject.getLong("userId");
        }
        return bannerData;
    }
}
