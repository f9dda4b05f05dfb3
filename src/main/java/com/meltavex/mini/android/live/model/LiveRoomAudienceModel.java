/*
 * Holds one live-room audience member's profile, guard, wealth, VIP and nobility data, filled from
 * server JSON and patched from chat comments. fromJson builds a model from a user-list entry: it
 * reads the ids and avatar urls, hands the same object to parseProfile, parseLevelAndAdmin and
 * parseWealth, derives the guard state, and copies freshly parsed VipUrlInfo and
 * PlanetAndSaleUrlInfo values into the model's own instances. parseLiveVip, parseNobility,
 * parseGuardInfo and parsePlayerList update an existing instance in place from other responses.
 * updateFromComment keeps the signed-in user's model current when level-up or guard comments
 * arrive.
 */
package com.meltavex.mini.android.live.model;

import android.text.TextUtils;

import com.meltavex.mini.android.live.LiveCommentData;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class LiveRoomAudienceModel {
    public int roomCount;
    private static String TAG = "LiveRoomAudienceModel";

    /** The room the user was seen in, its anchor and title (an entrance image url), and how he came. */
    public long roomId;
    public long anchorId;
    public long hostUserId;
    public String hostName;
    public String roomTitle;
    public int fromType;
    public int sourceType;
    /** Whether the anchor follows this user back (2: yes). */
    public int followerStatus;
    public int state;
    public int status;
    public int fanScore;
    public int levelIconFlag;
    /**
     * Created up front so callers can read badge and level icon fields without null checks.
     */
    public BadgeInfo badgeInfo = new BadgeInfo();
    public LevelInfo levelInfo = new LevelInfo();
    public int myMeCoin;
    public long guardDiffTime;
    /** The user's token balance. */
    public double tokensCount;

    public String name = "";

    public String mainUrl = "";

    public String displayName = "";

    /**
     * -1 marks an unset user; parsePlayerList compares this value with each player's helperId.
     */
    public long userId = -1;
    /**
     * Only models built by parsePlayerList get a real playerId; every other model keeps this
     * default.
     */
    public long playerId = -65535;

    public int ranking = 0;

    public int fans = 0;

    private String guardName;

    private RelationStatus relationStatus = RelationStatus.NO_WATCH;

    /**
     * isRedHost treats only the value 6 as a red host; fromJson and parseProfile read it from
     * userRedAndVipInfoResponse.
     */
    public int red_host_flag = 0;// 红人标志

    /**
     * Only the value 1 turns on the star mark (isStarIcon).
     */
    public int star_icon_flag = 0;// 星人标志

    public String specificId = "";

    /**
     * Stays -1 when the gender key is absent, because parseProfile reads it with -1 as the
     * default.
     */
    public int gender = -1;

    /**
     * parseProfile prefers the city name and falls back to the province; if both are empty the
     * previous value stays.
     */
    public String cityName = "";

    public String userSign = "";

    public String levelTitle = "";

    /**
     * -1 means no guard order; any positive value makes hasGuardHonor true and makes fromJson set
     * isGuard.
     */
    private int guardOrder = -1;

    public boolean isGuard = false;

    public int wealthLevel = 0;

    public int wealthRank = 0;

    public String wealthUrl = "";

    public boolean isOnline = false;

    public String headFrameUrl = "";

    /**
     * Only raised by updateFromComment, never lowered, because a comment's level is copied only
     * when it is higher.
     */
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();

    /**
     * fromJson sets 1 whenever vipLogo is non-empty; parseLiveVip stores liveVipState directly.
     */
    public int vipState = 0;

    /**
     * Created once; fromJson copies parsed values into this instance instead of replacing it, and
     * parseLiveVip parses into it in place.
     */
    public VipUrlInfo vipUrlInfo = new VipUrlInfo();

    public PlanetAndSaleUrlInfo planetUrlInfo = new PlanetAndSaleUrlInfo();

    /**
     * data must not be null because its fields are read before any check; model may be null, and
     * then nothing changes. Only comments written by the signed-in user (Variables.user_id) are
     * applied: type 10 carries a consume level and type 4 carries guard state.
     */
    public static void updateFromComment(LiveCommentData data, LiveRoomAudienceModel model) {
        if (data.commentType == 10 && data.userId == Variables.user_id && model != null) {
            new StringBuilder("升级消息的数据：").append(data.consumeLevel.imageLevel).append(" ").append(data.consumeLevel.level);
            // 升级时 数据更新
            new StringBuilder("更新前：").append(model.consumeLevel.imageLevel).append("  ").append(model.consumeLevel.level);
            // Example: model level 5 and comment level 6 copies the comment's level data; a
            // comment at level 5 or 4 leaves the model unchanged.
            if (data.consumeLevel.level > model.consumeLevel.level) {
                model.consumeLevel.copyFrom(data.consumeLevel);
            }
            new StringBuilder("更新后：").append(model.consumeLevel.imageLevel).append("  ")
                    .append(model.consumeLevel.level);
        }
        if (data.commentType == 4 && data.userId == Variables.user_id && model != null) {
            // The derived flags are compared, not the raw fields. With model guardOrder 3 and
            // comment guardOrder 1, both sides are true, so nothing is copied. A change from true
            // to false copies all three fields, which clears the honor.
            if (model.hasGuardHonor() != data.hasGuardHonor()) {
                // 守护身份有变化，更新守护信息
                model.isGuard = data.isGuard;
                model.guardOrder = data.guardOrder;
                model.guardHonorName = data.guardHonorName;
            }
        }
    }

    public long lastUpdateTime;

    public boolean isAdmin = false;

    public int playerCount = 0;
    public int maxPlayers = 5;
    /**
     * parsePlayerList rebuilds this list, and it can hold this very instance when one entry is the
     * model's own user.
     */
    public ArrayList<LiveRoomAudienceModel> players = new ArrayList<LiveRoomAudienceModel>();

    public long liveRoomId;

    /**
     * parseGuardInfo sets isGuard from whether this value is positive.
     */
    public long guardDiffTimeValue = 0;

    public int planetNobilityType;

    public String planetNobilityLogo;

    public String cover;

    public String bannerUrl;

    public double score;

    public String honorLogo;
    public String remark;

    public String wealthIconUrl;
    public String largeUrl = "";
    private long leaveTime;
    private long lastSeenTime;
    private long enterTime;
    private int seatIndex;
    private String signature;
    private String extraText;
    private String extraInfo;
    public int consumeCount;
    private String liveLabel;
    private String liveTag;
    public long joinTime;
    private int priority;
    private boolean isVisible;
    private int vipRank;
    private int id;
    private String vip_icon_url;
    private String vip_head_icon_url;
    private int vip_level;
    /**
     * parseLiveVip forces white unless vipState is 1.
     */
    public String commentColor;                // 弹幕颜色
    private int sortIndex;
    public String roomName;

    private long giftCount;
    private int micIndex;
    private String nickName;
    private String gradeName;
    public int fanLevel;
    public int levelRank;
    private String liveStatusText;
    private String guardHonorName;
    private String backgroundUrl;

    private int roleType;


    /**
     * Expects a user-list entry whose userUrls object is present, because it is read without a
     * null check. Parsing order matters only in that parseWealth runs after parseLevelAndAdmin,
     * and both set isAdmin from the same object.
     */
    public static LiveRoomAudienceModel fromJson(JsonObject jsonObject) {
        LiveRoomAudienceModel model = new LiveRoomAudienceModel();
        model.userId = jsonObject.getLong("userId");
        model.name = jsonObject.getString("userName");
        int specialType = (int) jsonObject.getNum("specialType", 0);
        // For specialType 1, records room and user as "room,user"; for example, room 88 and user
        // 12 give "88,12".
        if (specialType == 1) {
            long liveId = jsonObject.getLong("liveRoomId");
            Variables.lastSearchQuery = liveId + "," + model.userId;
        }
        JsonObject jsonUrl = jsonObject.getJsonObject("userUrls");
        model.mainUrl = jsonUrl.getString("main_url");
        model.largeUrl = jsonUrl.getString("large_url");
        JsonObject infoObj = jsonObject.getJsonObject("userRedAndVipInfoResponse");
        if (infoObj != null) {
            model.red_host_flag = (int) infoObj.getNum("red_host_flag", 0);
            model.star_icon_flag = (int) infoObj.getNum("star_icon_flag", 0);

        }
        model.parseProfile(jsonObject);
        model.parseLevelAndAdmin(jsonObject);
        model.parseWealth(jsonObject);
        model.guardOrder = (int) jsonObject.getNum("guardOrder", -1);
        model.guardHonorName = jsonObject.getString("guardHonorName");
        // isGuard becomes true if the isGuard number is 1 or guardOrder is positive; for example,
        // isGuard 0 with guardOrder 2 still gives true.
        model.isGuard = jsonObject.getNum("isGuard", 0) == 1;
        if (model.guardOrder > 0) {
            model.isGuard = true;
        }
        // Parsing into a fresh object and then copying keeps the model's own VipUrlInfo instance,
        // which other holders of that reference continue to see.
        VipUrlInfo vipUrlInfo = new VipUrlInfo();
        vipUrlInfo.parse(jsonObject, "getNRoomUserList");
        model.vipUrlInfo.copyFrom(vipUrlInfo);
        PlanetAndSaleUrlInfo planetAndSaleUrlInfo = new PlanetAndSaleUrlInfo();
        planetAndSaleUrlInfo.parse(jsonObject, "getNRoomUserList");
        model.planetUrlInfo.copyFrom(planetAndSaleUrlInfo);
        // VIP state is derived from whether a logo is present, not from a state field.
        String vipIconUrl = jsonObject.getString("vipLogo");
        if (TextUtils.isEmpty(vipIconUrl)) {
            model.vipState = 0;
        } else {
            model.vipState = 1;
        }
        // Checking for the key first leaves headFrameUrl at its empty default when the entry has
        // no frame.
        if (jsonObject.containsKey("headFrameUrl")) {
            model.headFrameUrl = jsonObject.getString("headFrameUrl");
        }
        return model;
    }

    private void parseAdmin(JsonObject jsonObject) {
        // A null object leaves isAdmin unchanged.
        if (jsonObject != null) {
            this.isAdmin = jsonObject.getBool("is_admin");
        }
    }

    public final void parseLevelAndAdmin(JsonObject jsonObject) {
        // consumeLevel reads its own keys from the same object that supplies is_admin.
        this.consumeLevel.updateFromJson(jsonObject);
        parseAdmin(jsonObject);
    }


    /**
     * Removes only the first player whose userId matches. The break also stops the loop before
     * shifted indices are skipped. An id that is not present changes nothing.
     */
    public final void removePlayer(long userId) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).userId == userId) {
                players.remove(i);
                break;
            }
        }
    }

    public final boolean hasGuardHonor() {
        // Any one of the three sources counts, so a non-empty honor name alone is enough to make
        // this true.
        return guardOrder > 0 || isGuard || !TextUtils.isEmpty(guardHonorName);
    }

    public final boolean isRedHost() {
        return red_host_flag == 6;
    }

    public final RelationStatus getRelationStatus() {
        return relationStatus;
    }

    public final void setRelationStatus(RelationStatus relationStatus) {
        this.relationStatus = relationStatus;
    }

    private void parseGuard(JsonObject jsonObject) {
        // Applies the same guard rules as fromJson: a positive guardOrder forces isGuard to true.
        this.guardOrder = (int) jsonObject.getNum("guardOrder", -1);
        this.guardHonorName = jsonObject.getString("guardHonorName");
        this.isGuard = jsonObject.getNum("isGuard", 0) == 1;
        if (this.guardOrder > 0) {
            this.isGuard = true;
        }
    }

    private boolean isStarIcon() {
        return star_icon_flag == 1;
    }

    /** The star mark that StarUtil shows before the badge and level icons. */
    public boolean hasSpecialIcon() {
        // True only when star_icon_flag is 1.
        return isStarIcon();
    }

    /** The badge images StarUtil shows beside the name (the room user list's badge slot). */
    public static class BadgeInfo {
        public int badgeFlag;
        public int wideBadgeFlag;
        public String badgeUrl;
        public String wideBadgeUrl;
    }

    /** The level icon StarUtil shows when levelIconFlag is 1. */
    public static class LevelInfo {
        public String levelIconUrl;
    }

    public final void parseGuardFlag(JsonObject jsonObject) {
        // Reads isGuard as a boolean, while fromJson and parseGuard treat it as a number that
        // means yes when it equals 1.
        this.isGuard = jsonObject.getBool("isGuard");
    }

    /**
     * Each nested object (region_info, userRedAndVipInfoResponse, user_sign) is optional, and when
     * one is missing the fields it feeds keep their previous values. gender and specificId are
     * overwritten on every call.
     */
    public final void parseProfile(JsonObject liveUserProfileInfoModel) {
        JsonObject regionInfo = liveUserProfileInfoModel.getJsonObject("region_info");
        if (regionInfo != null) {
            regionInfo.toJsonString();
            String province = regionInfo.getString("province_name");
            String city = regionInfo.getString("city_name");
            // Example: city "A" and province "B" give "A"; an empty city with province "B" gives
            // "B".
            if (!TextUtils.isEmpty(city)) {
                this.cityName = city;
            } else if (!TextUtils.isEmpty(province)) {
                this.cityName = province;
            }

        }

        JsonObject infoObj = liveUserProfileInfoModel.getJsonObject("userRedAndVipInfoResponse");
        if (infoObj != null) {
            this.red_host_flag = (int) infoObj.getNum("red_host_flag", 0);
            this.star_icon_flag = (int) infoObj.getNum("star_icon_flag", 0);

        }
        JsonObject user_sign = liveUserProfileInfoModel.getJsonObject("user_sign");
        if (user_sign != null) {
            this.userSign = user_sign.getString("content");
        }
        this.gender = (int) liveUserProfileInfoModel.getNum("gender", -1);
        this.specificId = liveUserProfileInfoModel.getString("specific_id");

        liveUserProfileInfoModel.getString("auth_description");
    }

    public final void parseWealth(JsonObject info) {
        // The three wealth fields change only when userWealthLevelMessage is present; isAdmin is
        // updated either way.
        JsonObject userWealthLevelMessage = info.getJsonObject("userWealthLevelMessage");
        if (userWealthLevelMessage != null) {
            Methods.logInfo("userWealthLevelMessage", userWealthLevelMessage.toJsonString());
            this.wealthLevel = (int) userWealthLevelMessage.getNum("wealthLevel", 0);
            this.wealthRank = (int) userWealthLevelMessage.getNum("rank", 0);
            this.wealthUrl = userWealthLevelMessage.getString("url");
        }
        parseAdmin(info);
    }

    public final void parseLiveVip(JsonObject info) {
        // Only the first entry of liveVipInfoList is used; a missing list leaves every field
        // unchanged.
        JsonArray liveVipInfoList = info.getJsonArray("liveVipInfoList");
        if (liveVipInfoList == null) {
            return;
        }
        JsonObject obj = (JsonObject) liveVipInfoList.get(0);
        if (obj != null) {
            this.vipState = (int) obj.getNum("liveVipState", 0);
            obj.getString("liveVipColorName");
            obj.getNum("liveVipLevel", -1);
            obj.getNum("liveVipGrowValue", 0);
            obj.getNum("liveVipEndTime", 0);
            obj.getBool("liveVipIsInvisible");
            this.commentColor = obj.getString("liveVipCommentColor");
            // Example: liveVipState 0 with color "#FF0000" still ends as "#FFFFFF".
            if (this.vipState != 1) {
                this.commentColor = "#FFFFFF";
            }

            obj.getNum("liveVipAutoRenew", -1);
            // VIP logos are read from the list entry, not from the outer object.
            vipUrlInfo.parse(obj, "getInfo");
        }

    }

    /**
     * Copies the nobility logo and type into the model's own fields. planetUrlInfo.parse then runs
     * on the outer object even when nobilityAndSaleResponse is missing or empty.
     */
    public final void parseNobility(JsonObject info) {
        JsonObject obj = info.getJsonObject("nobilityAndSaleResponse");
        if (obj != null && obj.size() > 0) {
            if (obj.containsKey("planetNobilityUserInfo")) {
                JsonObject nobilityUserInfo = obj.getJsonObject("planetNobilityUserInfo");
                if (nobilityUserInfo != null) {
                    this.planetNobilityLogo = nobilityUserInfo.getString("logo");
                    this.planetNobilityType = (int) nobilityUserInfo.getLong("type");
                }
            }
        }
        this.planetUrlInfo.parse(info, "getInfo");
    }


    public final void parsePlayerList(JsonObject playerList) {
        // A null argument leaves both players and playerCount as they were.
        if (playerList == null) {
            return;
        }
        // playerCount comes from the count key and can differ from the number of entries added
        // below.
        playerCount = (int) playerList.getNum("count", 0);
        JsonArray array = playerList.getJsonArray("playerInfoList");
        players.clear();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JsonObject jsonObject = (JsonObject) array.get(i);
                if (jsonObject != null) {
                    // Each entry maps helperId to userId and headUrl to mainUrl, and it also gets
                    // its own level, admin and wealth data.
                    LiveRoomAudienceModel model = new LiveRoomAudienceModel();
                    jsonObject.getLong("id");
                    model.playerId = jsonObject.getLong("playerId");
                    model.userId = jsonObject.getLong("helperId");
                    model.name = jsonObject.getString("name");
                    model.mainUrl = jsonObject.getString("headUrl");
                    model.largeUrl = jsonObject.getString("large_url");
                    model.parseLevelAndAdmin(jsonObject);
                    model.parseWealth(jsonObject);
                    // When an entry is this model's own user, the list gets this instance in place
                    // of the fresh one, so the fresh fields parsed for that entry are dropped and
                    // this model's fields stay as they were.
                    if (userId == model.userId) {
                        model = this;
                    }
                    players.add(model);
                }
            }
        }
    }


    // 解析用户的直播间守护信息
    public final void parseGuardInfo(JsonObject obj) {
        // A null argument or a missing guardInfo leaves isGuard and guardDiffTimeValue unchanged.
        JsonObject guardInfo = obj != null ? obj.getJsonObject("guardInfo") : null;
        if (guardInfo != null) {
            guardInfo.getLong("guardId");
            guardInfo.getLong("wardId");
            guardInfo.getString("guardName");
            guardInfo.getString("wardName");
            guardInfo.getString("guardHeadUrl");
            guardInfo.getString("wardHeadUrl");
            guardInfo.getLong("startTime");
            guardInfo.getLong("endTime");
            this.guardDiffTimeValue = guardInfo.getLong("diffTime");
            guardInfo.getString("guardLogo");
            guardInfo.getLong("weekStar");
            guardInfo.getLong("totalStar");
            // isGuard follows diffTime alone: 0 or negative gives false, and any positive value
            // gives true.
            if (this.guardDiffTimeValue > 0) {
                this.isGuard = true;
            } else {
                this.isGuard = false;
            }
        }
    }
}
