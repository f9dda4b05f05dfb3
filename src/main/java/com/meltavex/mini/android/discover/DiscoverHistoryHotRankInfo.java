/*
 * Turns one entry of the historical heat ranking JSON into a flat data holder. The static fromJson
 * is the only way in. It copies top-level fields, and reads several nested objects (wealth,
 * red/VIP flags, live room, live VIP, nobility) only when their key is present. It maps the
 * numeric relationship code to a RelationStatus, and passes the whole object to ConsumeLevelModel
 * for the consume-level fields. A field whose key is absent keeps its default.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonObject;

/**
 * 历史热力榜
 */
public class DiscoverHistoryHotRankInfo {

    public int userId;
    public String userName;
    public String mainUrl;
    public int rank;
    public String headFrameUrl;
    public int hotCount;
    /**
     * Starts as NO_WATCH and is always overwritten in fromJson by the relationship mapping.
     */
    private RelationStatus relationStatus = RelationStatus.NO_WATCH;
    private String newLogo;
    public String newLogoWithMargin;//后端在符合条件下，返回带间距的logo
    private String liveVipLogo;
    public int liveVipState = 0;
    public long arContribution = 0;
    public long starTicketCount = 0;
    public int star;
    public int redHostFlag;
    /**
     * Stays 0 unless the response carries a liveInfo object with a roomId.
     */
    private long roomId = 0;

    /**
     * Created up front so that fillConsumeLevel can update it in place without a null check.
     */
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();

    public int wealthLevel;
    public int wealthRank;
    public String wealthUrl;

    public int nobilityType;
    public String nobilityLogo;
    private int rankOffset;

    /**
     * ConsumeLevelModel reads its own keys from the top-level object, not from a nested one.
     */
    private void fillConsumeLevel(JsonObject jsonObject) {
        consumeLevel.updateFromJson(jsonObject);
    }

    /**
     * Returns null for a null result. The rank argument is the zero-based list position, used only
     * when the JSON has no rank of its own.
     */
    public static DiscoverHistoryHotRankInfo fromJson(

            JsonObject result, int rank) {

        if (result == null) {
            return null;
        }
        DiscoverHistoryHotRankInfo info = new DiscoverHistoryHotRankInfo();
        if (result.containsKey("userId")) {
            info.userId = (int) result.getNum("userId");
        }

        if (result.containsKey("arContrib")) {
            info.arContribution = result.getNum("arContrib");
        }

        if (result.containsKey("starTicketCount")) {
            info.starTicketCount = result.getNum("starTicketCount");
        }
        info.userName = result.getString("userName");
        if (result.containsKey("userUrls")) {
            info.mainUrl = result.getJsonObject("userUrls").getString("main_url");
        }
        info.headFrameUrl = result.getString("headFrameUrl");
        // The position is shifted to a 1-based rank, so the entry at index 0 without a "rank" key
        // becomes rank 1.
        info.rank = result.containsKey("rank") ? (int) result.getNum("rank") : rank + 1;

        if (result.containsKey("onlineStatus")) {
            result.getNum("onlineStatus");
        }

        // Level, rank and icon url all come from the same nested userWealthLevelMessage object.
        if (result.containsKey("userWealthLevelMessage")) {
            info.wealthLevel = (int) result.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            info.wealthRank = (int) result.getJsonObject("userWealthLevelMessage").getNum("rank");
            info.wealthUrl = result.getJsonObject("userWealthLevelMessage").getString(
                    "url");
        }

        if (result.containsKey("hotcount")) {
            info.hotCount = (int) result.getNum("hotcount");
        }

        // Mapping: code 1 with ahasRequestB true gives APPLY_WATCH, and code 1 otherwise gives
        // NO_WATCH. Code 2 gives SINGLE_WATCH, code 3 gives DOUBLE_WATCH, and any other code falls
        // back to NO_WATCH.
        int relationship = (int) result.getNum("relationship");
        boolean hasRequestB = result.getBool("ahasRequestB");
        if (relationship == 1) {
            if (hasRequestB) {
                info.relationStatus = RelationStatus.APPLY_WATCH;
            } else {
                info.relationStatus = RelationStatus.NO_WATCH;
            }
        } else if (relationship == 2) {
            info.relationStatus = RelationStatus.SINGLE_WATCH;
        } else if (relationship == 3) {
            info.relationStatus = RelationStatus.DOUBLE_WATCH;
        } else {
            info.relationStatus = RelationStatus.NO_WATCH;
        }

        // optNum defaults both flags to 0 when the nested object lacks them.
        if (result.containsKey("userRedAndVipInfoResponse")) {
            info.star = (int) result.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0);
            info.redHostFlag = (int) result.getJsonObject("userRedAndVipInfoResponse").optNum(
                    "red_host_flag", 0);
        }

        if (result.containsKey("liveInfo")) {
            info.roomId = result.getJsonObject("liveInfo").optNum("roomId", 0L);
        }

        info.fillConsumeLevel(result);

        // liveVipState defaults to 0 when absent. The three logo strings are read as-is from
        // liveVipInfo.
        if (result.containsKey("liveVipInfo")) {
            JsonObject liveVipInfo = result.getJsonObject("liveVipInfo");
            info.liveVipState = (int) liveVipInfo.optNum("liveVipState", 0);
            info.liveVipLogo = liveVipInfo.getString("liveVipLogo");
            info.newLogo = liveVipInfo.getString("newLogo");
            info.newLogoWithMargin = liveVipInfo.getString("newLogoWithMargin");
        }

        // Nobility is set only when the wrapper is non-null, non-empty and holds
        // planetNobilityUserInfo. Otherwise nobilityType stays 0 and nobilityLogo stays null.
        if (result.containsKey("nobilityAndSaleResponse")) {
            JsonObject nobilityObj = result.getJsonObject("nobilityAndSaleResponse");
            if (nobilityObj != null && nobilityObj.size() > 0 && nobilityObj.containsKey("planetNobilityUserInfo")) {
                JsonObject planetNobility = nobilityObj.getJsonObject("planetNobilityUserInfo");
                if (planetNobility != null) {
                    info.nobilityType = (int) planetNobility.getNum("type");
                    info.nobilityLogo = planetNobility.getString("logo");
                }
            }
        }

        return info;
    }
}
