/*
 * Holds one fans group card: the group's ranking fields, the user's wealth and badge flags, the
 * fans list and the mission list. parseFromJson fills the card from one reply and reads each
 * nested section only when it is present, so fields from an absent section keep their earlier
 * values. Both lists are created once in the constructor and cleared on every parse, and other
 * handlers append to them between parses.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class FansGroupManager$FansGroupCardInfo {
    public int fansCount;
    /**
     * FansGroupManager$16 appends pages to this list, and parseFromJson clears it.
     */
    public ArrayList<FansGroupManager$FansInfo> fansList;
    public String fansGroupName;
    public long fansGroupId;
    public String groupUrl;
    public String description;
    public String playerName;
    public long playerId;
    public int rank;
    public long score;
    public int wealthRank;
    public int wealthLevel;
    public String wealthUrl;
    public int star;
    public int redHostFlag;
    public ArrayList<FansGroupManager$FansMission> missionList;
    /**
     * When the score is not shown, 1 selects the member layout in the card view and any other
     * value selects the join layout.
     */
    public int userState;
    public String headFrameUrl;
    private FansGroupManager manager;
    private int reserved;

    public FansGroupManager$FansGroupCardInfo(FansGroupManager manager) {
        this.manager = manager;
        this.fansList = new ArrayList<FansGroupManager$FansInfo>();
        this.missionList = new ArrayList<FansGroupManager$FansMission>();
    }

    public final void parseFromJson(JsonObject jsonObject) {
        this.userState = (int) jsonObject.getNum("userState");
        JsonObject section = jsonObject.getJsonObject("userRedAndVipInfoResponse");
        if (section != null) {
            this.star = (int) section.getNum("star_icon_flag");
            this.redHostFlag = (int) section.getNum("red_host_flag");
        }
        section = jsonObject.getJsonObject("userWealthLevelMessage");
        if (section != null) {
            // An absent rank or wealthLevel defaults to 1.
            this.wealthRank = (int) section.getNumOrDefault("rank", 1);
            this.wealthLevel = (int) section.getNumOrDefault("wealthLevel", 1);
            this.wealthUrl = section.getString("url");
        }
        section = jsonObject.getJsonObject("fansGroupRankInfo");
        if (section != null) {
            this.groupUrl = section.getString("groupURL");
            this.fansGroupName = section.getString("fansGroupName");
            this.playerName = section.getString("playerName");
            this.fansGroupId = section.getNum("fansGroupId");
            this.description = section.getString("description");
            // rank and fansCount are narrowed to int, while fansGroupId, score and playerId stay
            // long.
            this.rank = (int) section.getNum("rank");
            this.score = section.getNum("score");
            this.playerId = section.getNum("playerId");
            this.fansCount = (int) section.getNum("fansCount");
            this.headFrameUrl = section.getString("headFrameUrl");
        }
        // The list is cleared even when the reply has no array, so a reply without fans leaves the
        // card with an empty list. The mission list below works the same way: a card holding 3
        // missions ends with 0 after a reply that has none.
        JsonArray array = jsonObject.getJsonArray("groupFansInfoList");
        this.fansList.clear();
        int i;
        if (array != null && array.size() > 0) {
            for (i = 0; i < array.size(); i++) {
                JsonObject fansJson = (JsonObject) array.get(i);
                FansGroupManager$FansInfo fansInfo = new FansGroupManager$FansInfo(this.manager, (byte) 0);
                fansInfo.fillFromJson(fansJson);
                this.fansList.add(fansInfo);
            }
        }
        jsonObject.getNum("missionCompletedCount");
        array = jsonObject.getJsonArray("fansMissionList");
        this.missionList.clear();
        if (array != null && array.size() > 0) {
            for (i = 0; i < array.size(); i++) {
                JsonObject missionJson = (JsonObject) array.get(i);
                FansGroupManager$FansMission fansMission = new FansGroupManager$FansMission(this.manager);
                fansMission.fillFromJson(missionJson);
                this.missionList.add(fansMission);
            }
        }
    }
}
