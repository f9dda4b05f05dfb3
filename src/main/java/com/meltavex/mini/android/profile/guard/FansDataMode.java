/*
 * Builds a fan entry for the guard lists from a server JSON object and tags it GROUPFANS.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.utils.json.JsonObject;

public class FansDataMode extends BaseGuardDataInfo {
    private long giftStarCount;

    /**
     * Returns null for a null object. If userUrls or userRedAndVipInfoResponse is missing, the
     * empty avatar and false flags from BaseGuardDataInfo remain. isStar needs star_icon_flag 1
     * and isRedHost needs red_host_flag 6, so red_host_flag 1 gives false. vipState is 0 when
     * liveVipInfo has no liveVipState.
     */
    private static FansDataMode fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FansDataMode fansDataMode = new FansDataMode();
        fansDataMode.groupType = GROUPTYPE.GROUPFANS;
        if (jsonObject.containsKey("userUrls")) {
            fansDataMode.avatarUrl = jsonObject.getJsonObject("userUrls").getString("main_url");
        }
        fansDataMode.uid = jsonObject.getLongValue("userId");
        fansDataMode.userName = jsonObject.getString("userName");
        fansDataMode.consumeLevel.updateFromJson(jsonObject);
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            fansDataMode.isStar = jsonObject.getJsonObject("userRedAndVipInfoResponse").getLongValue("star_icon_flag") == 1;
            fansDataMode.isRedHost = jsonObject.getJsonObject("userRedAndVipInfoResponse").getLongValue("red_host_flag") == 6;
        }
        jsonObject.getLongValue("giftStars");
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            fansDataMode.vipState = (int) vipInfo.getLongOrDefault("liveVipState", 0L);
            vipInfo.getString("liveVipLogo");
        }
        return fansDataMode;
    }
}
