/*
 * Plain data holder for one fan group mission, filled field by field from a JSON object by
 * fillFromJson, with each numeric value cast to int.
 */
package com.meltavex.mini.android.live.fansgroup;

import com.meltavex.mini.utils.json.JsonObject;

public class FansGroupManager$FansMission {
    public int missionId;
    public int score;
    public int status;
    public String message;
    public int type;
    private static int statusNotDone = 1;
    private static int statusDone = 2;
    private FansGroupManager manager;

    public FansGroupManager$FansMission(FansGroupManager fansGroupManager) {

    }

    public final void fillFromJson(JsonObject json) {
        // The cast keeps only the low 32 bits of a value outside the int range.
        missionId = (int) json.getNum("missionId");
        score = (int) json.getNum("score");
        status = (int) json.getNum("status");
        message = json.getString("message");
        type = (int) json.getNum("type");
    }
}
