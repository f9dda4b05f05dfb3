/*
 * Holds one user's star-level data read from JSON: level, image level, image URL, colour, received
 * and sent star counts and a black-list flag. parseFromJson builds a new instance from the nested
 * "userStarLevelInfoMessage" object. updateFromJson refreshes an existing instance, and reads the
 * same keys from the outer object when that nested object is absent. clear resets the same seven
 * fields, and copyFrom copies them. subLevel, levelName, levelType, upgradeAmount, consumeAmount
 * and isMaxLevel are never written by any of these methods.
 */
package com.meltavex.mini.android.userinfomodel;

import com.meltavex.mini.android.live.util.JsonStringHelper;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

/**
 * 星星级别对象实体
 */
public class ConsumeLevelModel implements Serializable {
    private static final String TAG = "ConsumeLevelModel";
	public int imageLevel;
    public int level;//级别
    public String imgUrl;//图片
    public String levelColor;//颜色
    public long receiveStar;//已收星星 
    public long sendStar;//已花星星 
    public boolean inBlackList;
    public int subLevel;
    public String levelName = "";
    public int levelType;
    public long upgradeAmount;
    public long consumeAmount;
    public boolean isMaxLevel;
    
    /**
     * String fields start as empty text rather than null, so a fresh instance can be displayed
     * before any parsing.
     */
    public ConsumeLevelModel() {
        this.imageLevel = 0;
        this.level =0;
        this.imgUrl = "";
        this.levelColor = "";
    }
    
    /**
     * 从 userStarLevelInfoMessage 节点解析等级信息
     */
    public static ConsumeLevelModel parseFromJson(JsonObject ob){
    	// When the nested object is missing, the model is returned with its constructor defaults,
    	// never null.
    	ConsumeLevelModel model = new ConsumeLevelModel();
    	JsonObject jsonObj = ob.getJsonObject("userStarLevelInfoMessage");        
        if (jsonObj != null) {
            Methods.logInfo("userStarLevelInfoMessager", jsonObj.toJsonString());
            // imageLevel and level default to 0 when absent, and the long value read is narrowed
            // to int.
            model.imageLevel = (int) jsonObj.optNumber("imageLevel", 0L);
            model.level = (int) jsonObj.optNumber("level", 0L);
            model.imgUrl = JsonStringHelper.nullToEmpty(jsonObj.getString("imgUrl"));
            new StringBuilder().append(model.level).append("  ").append(model.imgUrl);
            model.levelColor = JsonStringHelper.nullToEmpty(jsonObj.getString("levelColor"));
            // The star counts use getNumber without a default, unlike the optNumber calls above.
            model.receiveStar = jsonObj.getNumber("receiveStar");
            model.sendStar = jsonObj.getNumber("sendStar");
            // The flag is true only when isInBlackList equals exactly 1; any other number gives
            // false.
            model.inBlackList = (jsonObj.getNumber("isInBlackList") == 1);
	    }
        return model;
    }

	/**
	 * Overwrites this instance in place. When the nested object is missing, the same seven keys
	 * are read straight from ob, so either the wrapped response or the inner object itself is
	 * accepted.
	 */
	public final void updateFromJson(JsonObject ob) {
		JsonObject jsonObj = ob.getJsonObject("userStarLevelInfoMessage");        
        if (jsonObj != null) {
            Methods.logInfo("userStarLevelInfoMessager", jsonObj.toJsonString());
            this.imageLevel = (int) jsonObj.optNumber("imageLevel", 0L);
            this.level = (int) jsonObj.optNumber("level", 0L);
            this.imgUrl = JsonStringHelper.nullToEmpty(jsonObj.getString("imgUrl"));
            new StringBuilder().append(this.level).append("  ").append(this.imgUrl);
            this.levelColor = JsonStringHelper.nullToEmpty(jsonObj.getString("levelColor"));
            this.receiveStar = jsonObj.getNumber("receiveStar");
            this.sendStar = jsonObj.getNumber("sendStar");
            this.inBlackList = (jsonObj.getNumber("isInBlackList") == 1);
        } else {
            this.imageLevel = (int) ob.optNumber("imageLevel", 0L);
            this.level = (int) ob.optNumber("level", 0L);
            this.imgUrl = JsonStringHelper.nullToEmpty(ob.getString("imgUrl"));
            new StringBuilder().append(this.level).append("  ").append(this.imgUrl);
            this.levelColor = JsonStringHelper.nullToEmpty(ob.getString("levelColor"));
            this.receiveStar = ob.getNumber("receiveStar");
            this.sendStar = ob.getNumber("sendStar");
            this.inBlackList = (ob.getNumber("isInBlackList") == 1);
        }
	}

    /**
     * Resets only the seven fields the parsers fill; levelName and the other extra fields keep
     * their values.
     */
    public final void clear() {
        this.imageLevel = 0;
        this.level = 0;
        this.imgUrl = "";
        this.levelColor = "";
        this.receiveStar = 0L;
        this.sendStar = 0L;
        this.inBlackList = false;
    }

    /**
     * Copies field by field, and the String references end up shared with model; a null model
     * throws NullPointerException.
     */
    public final void copyFrom(ConsumeLevelModel model) {
        this.imageLevel = model.imageLevel;
        this.level = model.level;
        this.imgUrl = model.imgUrl;
        this.levelColor = model.levelColor;
        this.receiveStar = model.receiveStar;
        this.sendStar = model.sendStar;
        this.inBlackList = model.inBlackList;
    }

    /*
     * Other names the callers use for updateFromJson and copyFrom.
     */
    public final void parse(JsonObject ob) {
        updateFromJson(ob);
    }

    public final void setValue(ConsumeLevelModel model) {
        copyFrom(model);
    }
}
