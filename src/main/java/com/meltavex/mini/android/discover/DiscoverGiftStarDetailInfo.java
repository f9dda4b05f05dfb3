/*
 * Turns one ranking record from JSON into a plain holder of a user's identity, rank, relation
 * state, badge flags and top sender's details for the gift ranking fragment. parse reads the
 * top-level fields, then two optional nested objects. Fields whose objects are absent keep Java
 * defaults of 0 or null.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverGiftStarDetailInfo {
    public int userId;
    public String userName;
    public String userHeadUrl;
    public int rank;
    private int giftCount;
    private int giftTotal;
    /**
     * Defaults to NO_WATCH; parse always overwrites it from the relationship code.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public int star;
    public int redHostFlag;
    public int weekReceiveCount;
    public int maxReceivedCount;
    public String fromUserName;
    public String fromUserHeadUrl;
    public int fromUserStarIconFlag;
    public int fromUserRedHostFlag;

    /**
     * Returns null for a null object, which the caller skips. Numbers are read as long and cast to
     * int, keeping only the low 32 bits.
     */
    public static DiscoverGiftStarDetailInfo parse(JsonObject jsonObject, int index) {
        if (jsonObject == null) {
            return null;
        }
        DiscoverGiftStarDetailInfo discoverGiftStarDetailInfo = new DiscoverGiftStarDetailInfo();
        discoverGiftStarDetailInfo.userId = (int) jsonObject.getNum("userId");
        discoverGiftStarDetailInfo.userName = jsonObject.getString("userName");
        discoverGiftStarDetailInfo.userHeadUrl = jsonObject.getString("userHeadUrl");
        // Example: without a rank key, the element at index 0 gets rank 1 and the one at index 4
        // gets rank 5.
        if (jsonObject.containsKey("rank")) {
            discoverGiftStarDetailInfo.rank = (int) jsonObject.getNum("rank");
        } else {
            discoverGiftStarDetailInfo.rank = index + 1;
        }
        int relationship = (int) jsonObject.getNum("relationship");
        boolean hasRequest = jsonObject.getBool("ahasRequestB");
        RelationStatus relationStatus = RelationStatus.NO_WATCH;
        // Code 1 maps to APPLY_WATCH only when the request flag is set, else to NO_WATCH. Codes 2
        // and 3 map to SINGLE_WATCH and DOUBLE_WATCH, and any other code stays NO_WATCH.
        if (relationship == 1) {
            relationStatus = hasRequest ? RelationStatus.APPLY_WATCH : RelationStatus.NO_WATCH;
        } else if (relationship == 2) {
            relationStatus = RelationStatus.SINGLE_WATCH;
        } else if (relationship == 3) {
            relationStatus = RelationStatus.DOUBLE_WATCH;
        }
        discoverGiftStarDetailInfo.relationStatus = relationStatus;
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            JsonObject redVipInfo = jsonObject.getJsonObject("userRedAndVipInfoResponse");
            // Inside the nested badge object a missing flag defaults to 0; without the object,
            // both fields stay 0.
            discoverGiftStarDetailInfo.star = (int) redVipInfo.getNumOrDefault("star_icon_flag", 0L);
            discoverGiftStarDetailInfo.redHostFlag = (int) redVipInfo.getNumOrDefault("red_host_flag", 0L);
        }
        if (jsonObject.containsKey("giftLovestRecordInfo")) {
            JsonObject recordInfo = jsonObject.getJsonObject("giftLovestRecordInfo");
            recordInfo.getNum("fromUserId");
            discoverGiftStarDetailInfo.fromUserName = recordInfo.getString("fromUserName");
            discoverGiftStarDetailInfo.fromUserHeadUrl = recordInfo.getString("fromUserHeadUrl");
            if (recordInfo.containsKey("userRedAndVipInfoResponse")) {
                JsonObject fromRedVipInfo = recordInfo.getJsonObject("userRedAndVipInfoResponse");
                discoverGiftStarDetailInfo.fromUserStarIconFlag = (int) fromRedVipInfo.getNumOrDefault("star_icon_flag", 0L);
                discoverGiftStarDetailInfo.fromUserRedHostFlag = (int) fromRedVipInfo.getNumOrDefault("red_host_flag", 0L);
            }
            // The weekly and maximum counts are set only when the sender record is present;
            // otherwise they stay 0.
            discoverGiftStarDetailInfo.weekReceiveCount = (int) recordInfo.getNum("weekReceiveCount");
            discoverGiftStarDetailInfo.maxReceivedCount = (int) recordInfo.getNum("maxReceivedCount");
        }
        return discoverGiftStarDetailInfo;
    }
}
