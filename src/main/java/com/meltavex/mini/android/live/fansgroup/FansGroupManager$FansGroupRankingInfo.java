/*
 * Holds one row of a fans group ranking, filled by parseFromJson from one ranking entry.
 * FansGroupManager$19 builds one row per entry and compares its playerId with the anchor id to
 * find the anchor's row.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.utils.json.JsonObject;

class FansGroupManager$FansGroupRankingInfo {
    public String playerName;
    public String fansGroupName;
    private int rank;
    public long score;
    public String groupUrl;
    public long playerId;
    private long fansGroupId;
    private String description;
    private FansGroupManager manager;

    private FansGroupManager$FansGroupRankingInfo(FansGroupManager fansGroupManager) {
    }

    FansGroupManager$FansGroupRankingInfo(FansGroupManager fansGroupManager, byte b) {
        this(fansGroupManager);
    }

    public final void parseFromJson(JsonObject jsonObject) {
        this.playerName = jsonObject.getString("playerName");
        this.fansGroupName = jsonObject.getString("fansGroupName");
        // rank, fansGroupId and description are read but not stored
        jsonObject.getNum("rank");
        // score and playerId are kept as long without narrowing; playerId must equal the manager's
        // anchorId exactly for the anchor checks to match.
        this.score = jsonObject.getNum("score");
        this.groupUrl = jsonObject.getString("groupURL");
        this.playerId = jsonObject.getNum("playerId");
        jsonObject.getNum("fansGroupId");
        jsonObject.getString("description");
    }
}
