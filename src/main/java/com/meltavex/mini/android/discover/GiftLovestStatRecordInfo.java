/*
 * Holds one user record of a gift statistic, built by fromJson from a JsonObject. The red/VIP and
 * live-VIP sub-objects are optional. When either is missing, the fields it would fill keep their
 * Java defaults of 0 or null, and a null record yields null.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.utils.json.JsonObject;

class GiftLovestStatRecordInfo {

    public int      liveVipState;
    public String   newLogoWithMargin;
    public int      userId;
    public String   userName;
    public String   userHeadUrl;
    public int      star;
    public int      redHostFlag;

    @SuppressWarnings("unused")
    private String  liveVipLogo;
    @SuppressWarnings("unused")
    private String  newLogo;

    public static GiftLovestStatRecordInfo fromJson(JsonObject record) {
        if (null == record) {
            return null;
        }

        GiftLovestStatRecordInfo info = new GiftLovestStatRecordInfo();
        // The numeric userId is narrowed to int by the cast.
        info.userId = (int) record.getNum("userId");
        info.userName = record.getString("userName");
        info.userHeadUrl = record.getString("userHeadUrl");

        if (record.containsKey("userRedAndVipInfoResponse")) {
          JsonObject vipInfo = record.getJsonObject("userRedAndVipInfoResponse");
          // Inside the sub-object a missing flag defaults to 0, so star and redHostFlag are 0 both
          // when the sub-object is absent and when a key is absent.
          info.star = (int)vipInfo.getNumOrDefault("star_icon_flag", 0);
          info.redHostFlag = (int)vipInfo.getNumOrDefault("red_host_flag", 0);
        }

        if (record.containsKey("liveVipInfo")) {
            final JsonObject liveVip = record.getJsonObject("liveVipInfo");
            // liveVipState defaults to 0 when the key is missing, while the logo strings are read
            // directly.
            info.liveVipState = (int)liveVip.getNumOrDefault("liveVipState", 0);
            // TODO 这里不是已经有了newlogoWithMargin吗？
            info.liveVipLogo = liveVip.getString("liveVipLogo");
            info.newLogo = liveVip.getString("newLogo");
            info.newLogoWithMargin = liveVip.getString("newLogoWithMargin");
        }

        return info;
    }
}
