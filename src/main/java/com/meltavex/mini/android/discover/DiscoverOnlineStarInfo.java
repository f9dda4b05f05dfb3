/*
 * Turns one entry of a ranking or discover list, given as a JSON object, into a flat display
 * record. Each of the five static parse methods reads a different payload layout: online star,
 * online player, discover star, guard star and star-ticket star. Each one returns null for a null
 * object and otherwise fills a new instance. Fields a parser never touches keep their declared
 * defaults: 0, false, null, or NO_WATCH for the relation. The list position passed by the caller
 * becomes rank position + 1 whenever the payload has no rank of its own. Consume-level data is
 * handed to the instance's own consumeLevel through parseConsumeLevel.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverOnlineStarInfo {
    public int wealthLevel;
    public int wealthRank;
    public String wealthLevelUrl;
    /**
     * Stays 0 when the payload has no userId key. parseOnlinePlayer (from playerId) and
     * parseStarTicketStar read it without checking for the key first.
     */
    public int userId = 0;
    public String userName;
    public String avatarUrl;
    /**
     * Set by every parser except parseOnlinePlayer, which has no head-frame key.
     */
    public String headFrameUrl;
    /**
     * This and the other firstShare fields come only from element 0 of the donor array.
     * parseStarTicketStar never fills them.
     */
    public String firstShareUserName;
    public String firstShareUserTinyUrl;
    /**
     * Taken from the payload's rank when present, otherwise position + 1. For example, position 0
     * gives rank 1. parseOnlinePlayer and parseStarTicketStar always use position + 1.
     */
    public int rank;
    /**
     * Left at 0 by parseGuardStar and parseStarTicketStar, which read no hot count.
     */
    public int hotCount;
    /**
     * star and redHostFlag come from star_icon_flag and red_host_flag. They are 0 both when the
     * userRedAndVipInfoResponse block is absent and when a key is missing inside it.
     */
    public int star = 0;
    public int redHostFlag = 0;
    /**
     * True only when a donor array exists and its first element is non-null. With no donor array
     * it keeps this default.
     */
    public boolean hasFirstShare = false;
    public int firstShareStarIconFlag = 0;
    public int firstShareRedHostFlag = 0;
    /**
     * Only NO_WATCH, APPLY_WATCH, SINGLE_WATCH or DOUBLE_WATCH are assigned. parseStarTicketStar
     * never reads a relationship, so it keeps NO_WATCH.
     */
    public RelationStatus relationStatus = RelationStatus.NO_WATCH;
    public long arContrib = 0;
    /**
     * A value of 0 covers two cases: no liveInfo block (or, for players, no roomId key), and a
     * liveInfo block without roomId.
     */
    public long roomId = 0;
    public int liveVipState = 0;
    public int onlineStatus = 0;
    public int guardNumber = 0;
    public String guardName;
    /**
     * Filled only by parseGuardStar, from the starcount key.
     */
    public long starCount = 0;
    /**
     * Copied from the argument only by parseOnlineStar and parseOnlinePlayer. The other parsers
     * leave 0.
     */
    public int pageSource = 0;
    /**
     * Filled only by parseStarTicketStar.
     */
    public long starTicketCount = 0;
    private int reserveCount = 0;
    private String reserveText;
    private String reserveLabel;
    /**
     * Created with each instance, so parseConsumeLevel updates an object owned by this record
     * alone. parseOnlinePlayer never fills it.
     */
    public ConsumeLevelModel consumeLevel = new ConsumeLevelModel();
    /**
     * Read from liveVipInfo.newLogoWithMargin by every parser except parseOnlinePlayer.
     */
    public String vipNewLogo;
    /**
     * nobilityLogo and nobilityType are set only by parseDiscoverStar and parseGuardStar. They are
     * set only when a non-null planetNobilityUserInfo object is found.
     */
    public String nobilityLogo;
    public int nobilityType = 0;

    /**
     * Passes the whole entry, not a nested block, to updateFromJson, so consume-level keys are
     * looked up at the entry's top level.
     */
    private void parseConsumeLevel(JsonObject jsonObject) {
        this.consumeLevel.updateFromJson(jsonObject);
    }

    /**
     * Parses an online-star entry. It reads the nested userUrls and liveInfo blocks, takes the hot
     * count from shareScore or hotcount, and records pageSource.
     */
    public static DiscoverOnlineStarInfo parseOnlineStar(JsonObject jsonObject, int pageSource, int position) {
        if (jsonObject == null) {
            return null;
        }
        DiscoverOnlineStarInfo discoverOnlineStarInfo = new DiscoverOnlineStarInfo();
        if (jsonObject.containsKey("userId")) {
            discoverOnlineStarInfo.userId = (int) jsonObject.getNum("userId");
        }
        discoverOnlineStarInfo.userName = jsonObject.getString("userName");
        // The avatar is the main_url of the nested userUrls object. Unlike most blocks here,
        // userUrls is read without a containsKey check.
        discoverOnlineStarInfo.avatarUrl = jsonObject.getJsonObject("userUrls").getString("main_url");
        discoverOnlineStarInfo.headFrameUrl = jsonObject.getString("headFrameUrl");
        discoverOnlineStarInfo.rank = jsonObject.containsKey("rank") ? (int) jsonObject.getNum("rank") : position + 1;
        if (jsonObject.containsKey("onlineStatus")) {
            discoverOnlineStarInfo.onlineStatus = (int) jsonObject.getNum("onlineStatus");
        }
        // wealthLevel and wealthRank are read only when the whole block is present. Otherwise both
        // stay 0.
        if (jsonObject.containsKey("userWealthLevelMessage")) {
            discoverOnlineStarInfo.wealthLevel = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            discoverOnlineStarInfo.wealthRank = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("rank");
        }
        // shareScore wins over hotcount. For example, an entry with shareScore 120 and hotcount 80
        // yields 120, and one with only hotcount 80 yields 80.
        discoverOnlineStarInfo.hotCount = (int) jsonObject.getNum(jsonObject.containsKey("shareScore") ? "shareScore" : "hotcount");
        Methods.logInfo("discoverOnlineStarInfo.hotCount", "discoverOnlineStarInfo.hotCount " + discoverOnlineStarInfo.hotCount);
        int relationship = (int) jsonObject.getNum("relationship");
        boolean hasRequest = jsonObject.getBool("ahasRequestB");
        // Mapping: 1 with ahasRequestB true becomes APPLY_WATCH and 1 with it false becomes
        // NO_WATCH. 2 becomes SINGLE_WATCH, 3 becomes DOUBLE_WATCH, and any other value, such as
        // 0, becomes NO_WATCH.
        discoverOnlineStarInfo.relationStatus = relationship == 1 ? hasRequest ? RelationStatus.APPLY_WATCH : RelationStatus.NO_WATCH : relationship == 2 ? RelationStatus.SINGLE_WATCH : relationship == 3 ? RelationStatus.DOUBLE_WATCH : RelationStatus.NO_WATCH;
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            discoverOnlineStarInfo.star = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
            discoverOnlineStarInfo.redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
        }
        JsonArray donorArray = jsonObject.getJsonArray("donorList");
        if (donorArray != null) {
            // Only the first donor is used. A null first element sets hasFirstShare to false and
            // skips every firstShare field.
            JsonObject donorObject = (JsonObject) donorArray.get(0);
            if (donorObject != null) {
                discoverOnlineStarInfo.hasFirstShare = true;
                if (donorObject.containsKey("userRedAndVipInfoResponse")) {
                    discoverOnlineStarInfo.firstShareStarIconFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
                    discoverOnlineStarInfo.firstShareRedHostFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
                }
                // The donor avatar uses tiny_url, while the entry's own avatar uses main_url.
                discoverOnlineStarInfo.firstShareUserTinyUrl = donorObject.getJsonObject("userUrls").getString("tiny_url");
                donorObject.getNum("userId");
                discoverOnlineStarInfo.firstShareUserName = donorObject.getString("userName");
            } else {
                discoverOnlineStarInfo.hasFirstShare = false;
            }
        }
        if (jsonObject.containsKey("arContrib")) {
            discoverOnlineStarInfo.arContrib = jsonObject.getNum("arContrib");
        }
        // roomId is assigned in both branches so the result does not depend on the field default.
        if (jsonObject.containsKey("liveInfo")) {
            discoverOnlineStarInfo.roomId = jsonObject.getJsonObject("liveInfo").optNum("roomId", 0L);
        } else {
            discoverOnlineStarInfo.roomId = 0L;
        }
        // Runs after the scalar fields; it touches only consumeLevel.
        discoverOnlineStarInfo.parseConsumeLevel(jsonObject);
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            // liveVipState falls back to 0 when the block lacks the key. Of the logos read here,
            // only newLogoWithMargin is stored.
            discoverOnlineStarInfo.liveVipState = (int) vipInfo.optNum("liveVipState", 0L);
            vipInfo.getString("liveVipLogo");
            vipInfo.getString("newLogo");
            discoverOnlineStarInfo.vipNewLogo = vipInfo.getString("newLogoWithMargin");
        }
        // Set last, so the returned record always carries the caller's page source.
        discoverOnlineStarInfo.pageSource = pageSource;
        return discoverOnlineStarInfo;
    }

    /**
     * Parses an online-player entry. This layout uses flat player-prefixed keys (playerId,
     * playerName, playerHeadUrl) and a top-level roomId instead of nested userUrls and liveInfo.
     */
    public static DiscoverOnlineStarInfo parseOnlinePlayer(JsonObject jsonObject, int pageSource, int position) {
        if (jsonObject == null) {
            return null;
        }
        DiscoverOnlineStarInfo discoverOnlineStarInfo = new DiscoverOnlineStarInfo();
        discoverOnlineStarInfo.userId = (int) jsonObject.getNum("playerId");
        discoverOnlineStarInfo.userName = jsonObject.getString("playerName");
        discoverOnlineStarInfo.avatarUrl = jsonObject.getString("playerHeadUrl");
        // The payload's own rank is never consulted here.
        discoverOnlineStarInfo.rank = position + 1;
        if (jsonObject.containsKey("roomId")) {
            // optNum's default of 0 also covers a roomId key whose value cannot be read as a
            // number.
            discoverOnlineStarInfo.roomId = jsonObject.optNum("roomId", 0L);
        } else {
            discoverOnlineStarInfo.roomId = 0L;
        }
        // The hot count comes only from shareHotCount, with no shareScore fallback.
        discoverOnlineStarInfo.hotCount = (int) jsonObject.getNum("shareHotCount");
        int relationship = (int) jsonObject.getNum("relationship");
        boolean hasRequest = jsonObject.getBool("ahasRequestB");
        // Same relationship-to-status mapping as in parseOnlineStar.
        discoverOnlineStarInfo.relationStatus = relationship == 1 ? hasRequest ? RelationStatus.APPLY_WATCH : RelationStatus.NO_WATCH : relationship == 2 ? RelationStatus.SINGLE_WATCH : relationship == 3 ? RelationStatus.DOUBLE_WATCH : RelationStatus.NO_WATCH;
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            discoverOnlineStarInfo.star = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
            discoverOnlineStarInfo.redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
        }
        // The player layout names its donor array donorInfoList. Its first element uses flat
        // firstShareUser* keys rather than a nested userUrls object.
        JsonArray donorArray = jsonObject.getJsonArray("donorInfoList");
        if (donorArray != null) {
            JsonObject donorObject = (JsonObject) donorArray.get(0);
            if (donorObject != null) {
                discoverOnlineStarInfo.hasFirstShare = true;
                if (donorObject.containsKey("userRedAndVipInfoResponse")) {
                    discoverOnlineStarInfo.firstShareStarIconFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
                    discoverOnlineStarInfo.firstShareRedHostFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
                }
                discoverOnlineStarInfo.firstShareUserTinyUrl = donorObject.getString("firstShareUserHeadUrl");
                donorObject.getNum("firstShareUserId");
                discoverOnlineStarInfo.firstShareUserName = donorObject.getString("firstShareUserName");
            } else {
                discoverOnlineStarInfo.hasFirstShare = false;
            }
        }
        if (jsonObject.containsKey("onlineStatus")) {
            discoverOnlineStarInfo.onlineStatus = (int) jsonObject.getNum("onlineStatus");
        }
        if (jsonObject.containsKey("userWealthLevelMessage")) {
            discoverOnlineStarInfo.wealthLevel = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            discoverOnlineStarInfo.wealthRank = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("rank");
        }
        // Only liveVipState is kept from this block, so vipNewLogo stays null for players.
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            discoverOnlineStarInfo.liveVipState = (int) vipInfo.optNum("liveVipState", 0L);
            vipInfo.getString("liveVipLogo");
        }
        // No consume level, head frame, arContrib or nobility is read in this layout.
        discoverOnlineStarInfo.pageSource = pageSource;
        return discoverOnlineStarInfo;
    }

    /**
     * Parses a discover-star entry. It follows the parseOnlineStar layout but also reads nobility
     * data and does not take a page source, so pageSource stays 0.
     */
    public static DiscoverOnlineStarInfo parseDiscoverStar(JsonObject jsonObject, int position) {
        if (jsonObject == null) {
            return null;
        }
        DiscoverOnlineStarInfo discoverOnlineStarInfo = new DiscoverOnlineStarInfo();
        if (jsonObject.containsKey("userId")) {
            discoverOnlineStarInfo.userId = (int) jsonObject.getNum("userId");
        }
        discoverOnlineStarInfo.userName = jsonObject.getString("userName");
        discoverOnlineStarInfo.avatarUrl = jsonObject.getJsonObject("userUrls").getString("main_url");
        discoverOnlineStarInfo.headFrameUrl = jsonObject.getString("headFrameUrl");
        discoverOnlineStarInfo.rank = jsonObject.containsKey("rank") ? (int) jsonObject.getNum("rank") : position + 1;
        if (jsonObject.containsKey("onlineStatus")) {
            discoverOnlineStarInfo.onlineStatus = (int) jsonObject.getNum("onlineStatus");
        }
        if (jsonObject.containsKey("userWealthLevelMessage")) {
            discoverOnlineStarInfo.wealthLevel = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            discoverOnlineStarInfo.wealthRank = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("rank");
        }
        // Same shareScore-over-hotcount choice as in parseOnlineStar.
        discoverOnlineStarInfo.hotCount = (int) jsonObject.getNum(jsonObject.containsKey("shareScore") ? "shareScore" : "hotcount");
        Methods.logInfo("discoverOnlineStarInfo.hotCount", "discoverOnlineStarInfo.hotCount " + discoverOnlineStarInfo.hotCount);
        int relationship = (int) jsonObject.getNum("relationship");
        boolean hasRequest = jsonObject.getBool("ahasRequestB");
        // Same relationship-to-status mapping as in parseOnlineStar.
        discoverOnlineStarInfo.relationStatus = relationship == 1 ? hasRequest ? RelationStatus.APPLY_WATCH : RelationStatus.NO_WATCH : relationship == 2 ? RelationStatus.SINGLE_WATCH : relationship == 3 ? RelationStatus.DOUBLE_WATCH : RelationStatus.NO_WATCH;
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            discoverOnlineStarInfo.star = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
            discoverOnlineStarInfo.redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
        }
        // Only the first donor is read, exactly as in parseOnlineStar.
        JsonArray donorArray = jsonObject.getJsonArray("donorList");
        if (donorArray != null) {
            JsonObject donorObject = (JsonObject) donorArray.get(0);
            if (donorObject != null) {
                discoverOnlineStarInfo.hasFirstShare = true;
                if (donorObject.containsKey("userRedAndVipInfoResponse")) {
                    discoverOnlineStarInfo.firstShareStarIconFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
                    discoverOnlineStarInfo.firstShareRedHostFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
                }
                discoverOnlineStarInfo.firstShareUserTinyUrl = donorObject.getJsonObject("userUrls").getString("tiny_url");
                donorObject.getNum("userId");
                discoverOnlineStarInfo.firstShareUserName = donorObject.getString("userName");
            } else {
                discoverOnlineStarInfo.hasFirstShare = false;
            }
        }
        if (jsonObject.containsKey("arContrib")) {
            discoverOnlineStarInfo.arContrib = jsonObject.getNum("arContrib");
        }
        // roomId is assigned in both branches so the result does not depend on the field default.
        if (jsonObject.containsKey("liveInfo")) {
            discoverOnlineStarInfo.roomId = jsonObject.getJsonObject("liveInfo").optNum("roomId", 0L);
        } else {
            discoverOnlineStarInfo.roomId = 0L;
        }
        discoverOnlineStarInfo.parseConsumeLevel(jsonObject);
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            discoverOnlineStarInfo.liveVipState = (int) vipInfo.optNum("liveVipState", 0L);
            vipInfo.getString("liveVipLogo");
            vipInfo.getString("newLogo");
            discoverOnlineStarInfo.vipNewLogo = vipInfo.getString("newLogoWithMargin");
        }
        // Nobility is filled only when the response block is present, non-null and non-empty, and
        // contains a non-null planetNobilityUserInfo. Failing any step leaves nobilityType 0 and
        // nobilityLogo null.
        if (jsonObject.containsKey("nobilityAndSaleResponse")) {
            JsonObject nobilityResponse = jsonObject.getJsonObject("nobilityAndSaleResponse");
            if (nobilityResponse != null && nobilityResponse.size() > 0 && nobilityResponse.containsKey("planetNobilityUserInfo")) {
                JsonObject nobilityInfo = nobilityResponse.getJsonObject("planetNobilityUserInfo");
                if (nobilityInfo != null) {
                    discoverOnlineStarInfo.nobilityType = (int) nobilityInfo.getNum("type");
                    discoverOnlineStarInfo.nobilityLogo = nobilityInfo.getString("logo");
                }
            }
        }
        return discoverOnlineStarInfo;
    }

    /**
     * Parses a guard-list entry. It adds the star count and the guardInfo block to the common user
     * fields and reads no hot count or arContrib.
     */
    public static DiscoverOnlineStarInfo parseGuardStar(JsonObject jsonObject, int position) {
        if (jsonObject == null) {
            return null;
        }
        DiscoverOnlineStarInfo discoverOnlineStarInfo = new DiscoverOnlineStarInfo();
        if (jsonObject.containsKey("userId")) {
            discoverOnlineStarInfo.userId = (int) jsonObject.getNum("userId");
        }
        discoverOnlineStarInfo.userName = jsonObject.getString("userName");
        discoverOnlineStarInfo.avatarUrl = jsonObject.getJsonObject("userUrls").getString("main_url");
        discoverOnlineStarInfo.headFrameUrl = jsonObject.getString("headFrameUrl");
        discoverOnlineStarInfo.rank = jsonObject.containsKey("rank") ? (int) jsonObject.getNum("rank") : position + 1;
        if (jsonObject.containsKey("onlineStatus")) {
            discoverOnlineStarInfo.onlineStatus = (int) jsonObject.getNum("onlineStatus");
        }
        // starcount is read only when present; without it starCount stays 0.
        if (jsonObject.containsKey("starcount")) {
            discoverOnlineStarInfo.starCount = (int) jsonObject.getNum("starcount");
        }
        if (jsonObject.containsKey("userWealthLevelMessage")) {
            discoverOnlineStarInfo.wealthLevel = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            discoverOnlineStarInfo.wealthRank = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("rank");
        }
        int relationship = (int) jsonObject.getNum("relationship");
        boolean hasRequest = jsonObject.getBool("ahasRequestB");
        // Same relationship-to-status mapping as in parseOnlineStar.
        discoverOnlineStarInfo.relationStatus = relationship == 1 ? hasRequest ? RelationStatus.APPLY_WATCH : RelationStatus.NO_WATCH : relationship == 2 ? RelationStatus.SINGLE_WATCH : relationship == 3 ? RelationStatus.DOUBLE_WATCH : RelationStatus.NO_WATCH;
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            discoverOnlineStarInfo.star = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
            discoverOnlineStarInfo.redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
        }
        // Only the first donor is read, exactly as in parseOnlineStar.
        JsonArray donorArray = jsonObject.getJsonArray("donorList");
        if (donorArray != null) {
            JsonObject donorObject = (JsonObject) donorArray.get(0);
            if (donorObject != null) {
                discoverOnlineStarInfo.hasFirstShare = true;
                if (donorObject.containsKey("userRedAndVipInfoResponse")) {
                    discoverOnlineStarInfo.firstShareStarIconFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
                    discoverOnlineStarInfo.firstShareRedHostFlag = (int) donorObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
                }
                discoverOnlineStarInfo.firstShareUserTinyUrl = donorObject.getJsonObject("userUrls").getString("tiny_url");
                donorObject.getNum("userId");
                discoverOnlineStarInfo.firstShareUserName = donorObject.getString("userName");
            } else {
                discoverOnlineStarInfo.hasFirstShare = false;
            }
        }
        // guardNumber falls back to 0 when number is missing. guardName is read without a
        // fallback.
        if (jsonObject.containsKey("guardInfo")) {
            JsonObject guardInfo = jsonObject.getJsonObject("guardInfo");
            discoverOnlineStarInfo.guardName = guardInfo.getString("guardName");
            discoverOnlineStarInfo.guardNumber = (int) guardInfo.optNum("number", 0L);
        }
        if (jsonObject.containsKey("liveInfo")) {
            discoverOnlineStarInfo.roomId = jsonObject.getJsonObject("liveInfo").optNum("roomId", 0L);
        } else {
            discoverOnlineStarInfo.roomId = 0L;
        }
        // Runs after the scalar fields; it touches only consumeLevel.
        discoverOnlineStarInfo.parseConsumeLevel(jsonObject);
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            discoverOnlineStarInfo.liveVipState = (int) vipInfo.optNum("liveVipState", 0L);
            vipInfo.getString("liveVipLogo");
            vipInfo.getString("newLogo");
            discoverOnlineStarInfo.vipNewLogo = vipInfo.getString("newLogoWithMargin");
        }
        // Unlike parseDiscoverStar, there is no containsKey check on nobilityAndSaleResponse. The
        // null test on the fetched object guards the nested reads instead.
        JsonObject nobilityResponse = jsonObject.getJsonObject("nobilityAndSaleResponse");
        if (nobilityResponse != null && nobilityResponse.size() > 0 && nobilityResponse.containsKey("planetNobilityUserInfo")) {
            JsonObject nobilityInfo = nobilityResponse.getJsonObject("planetNobilityUserInfo");
            if (nobilityInfo != null) {
                discoverOnlineStarInfo.nobilityType = (int) nobilityInfo.getNum("type");
                discoverOnlineStarInfo.nobilityLogo = nobilityInfo.getString("logo");
            }
        }
        return discoverOnlineStarInfo;
    }

    /**
     * Parses a star-ticket ranking entry. Rank always comes from the position, the ticket count is
     * stored, and no relationship or donor data is read.
     */
    public static DiscoverOnlineStarInfo parseStarTicketStar(JsonObject jsonObject, int position) {
        if (jsonObject == null) {
            return null;
        }
        DiscoverOnlineStarInfo discoverOnlineStarInfo = new DiscoverOnlineStarInfo();
        discoverOnlineStarInfo.userId = (int) jsonObject.getNum("userId");
        discoverOnlineStarInfo.userName = jsonObject.getString("userName");
        discoverOnlineStarInfo.avatarUrl = jsonObject.getJsonObject("userUrls").getString("main_url");
        discoverOnlineStarInfo.headFrameUrl = jsonObject.getString("headFrameUrl");
        // A payload rank, if any, is ignored.
        discoverOnlineStarInfo.rank = position + 1;
        if (jsonObject.containsKey("liveInfo")) {
            discoverOnlineStarInfo.roomId = jsonObject.getJsonObject("liveInfo").optNum("roomId", 0L);
        } else {
            discoverOnlineStarInfo.roomId = 0L;
        }
        // Read without a containsKey check, unlike most optional numbers here.
        discoverOnlineStarInfo.starTicketCount = jsonObject.getNum("starTicketCount");
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            discoverOnlineStarInfo.star = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("star_icon_flag", 0L);
            discoverOnlineStarInfo.redHostFlag = (int) jsonObject.getJsonObject("userRedAndVipInfoResponse").optNum("red_host_flag", 0L);
        }
        // This is the only parser that also keeps the wealth badge url, in wealthLevelUrl.
        if (jsonObject.containsKey("userWealthLevelMessage")) {
            discoverOnlineStarInfo.wealthLevel = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("wealthLevel");
            discoverOnlineStarInfo.wealthRank = (int) jsonObject.getJsonObject("userWealthLevelMessage").getNum("rank");
            discoverOnlineStarInfo.wealthLevelUrl = jsonObject.getJsonObject("userWealthLevelMessage").getString("url");
        }
        // Runs after the scalar fields; it touches only consumeLevel.
        discoverOnlineStarInfo.parseConsumeLevel(jsonObject);
        if (jsonObject.containsKey("liveVipInfo")) {
            JsonObject vipInfo = jsonObject.getJsonObject("liveVipInfo");
            discoverOnlineStarInfo.liveVipState = (int) vipInfo.optNum("liveVipState", 0L);
            vipInfo.getString("liveVipLogo");
            vipInfo.getString("newLogo");
            // Of the logos read from liveVipInfo, only newLogoWithMargin is kept.
            discoverOnlineStarInfo.vipNewLogo = vipInfo.getString("newLogoWithMargin");
        }
        return discoverOnlineStarInfo;
    }
}
