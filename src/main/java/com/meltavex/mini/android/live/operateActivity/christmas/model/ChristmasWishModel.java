/*
 * Models one wish entry from a JSON list and picks its concrete subclass from the numeric type
 * field: 1 gives TrueWordsWish, 2 GreateAdventure, 3 DiyWish, and any other value the base class.
 * parse fills the shared public fields, and getTypeName maps the same type codes to display
 * labels.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.model;

import com.meltavex.mini.android.live.util.JsonStringHelper;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonObject;

public class ChristmasWishModel {
    private static int trueWordsType = 1;
    private static int greatAdventureType = 2;
    private static int diyType = 3;
    public int id;
    private long fromId;
    public String fromName;
    public String content;
    public int type;
    public String headUrl;
    private long time;
    private String remark;
    public long star;
    public ConsumeLevelModel userStarLevel = new ConsumeLevelModel();
    private long startTime;

    /**
     * Returns null for a null input; otherwise it always returns an object, so callers such as
     * DiyWishDataGet check the subclass with instanceof to keep only DIY wishes.
     */
    public static ChristmasWishModel parse(JsonObject jn) {
        ChristmasWishModel wishModel = null;
        if (jn != null) {
            int type = (int) jn.getNum("type");
            switch (type) {
                case 1:
                    wishModel = new TrueWordsWish();
                    break;
                case 2:
                    wishModel = new GreateAdventure();
                    break;
                case 3:
                    wishModel = new DiyWish();
                    jn.getNum("status");
                    break;
                default:
                    wishModel = new ChristmasWishModel();
                    break;
            }
            wishModel.id = (int) jn.getNum("id");
            jn.getNum("fromId");
            wishModel.fromName = JsonStringHelper.nullToEmpty(jn.getString("fromName"));
            wishModel.content = JsonStringHelper.nullToEmpty(jn.getString("content"));
            wishModel.type = (int) jn.getNum("type");
            wishModel.headUrl = JsonStringHelper.nullToEmpty(jn.getString("headUrl"));
            jn.getNum("time");
            jn.getNum("playerId");
            wishModel.star = jn.getNum("star");
            // The star level is updated from the whole wish object, and only when a
            // userStarLevelInfoMessage object is present; otherwise userStarLevel keeps its
            // default-constructed state.
            if (jn.getJsonObject("userStarLevelInfoMessage") != null) {
                wishModel.userStarLevel.updateFromJson(jn);
            }
        }
        return wishModel;
    }

    /**
     * Unknown type codes give an empty label.
     */
    public final String getTypeName() {
        switch (type) {
            case 1:
                return "真心话";
            case 2:
                return "大冒险";
            case 3:
                return "许愿";
            default:
                return "";
        }
    }
}
