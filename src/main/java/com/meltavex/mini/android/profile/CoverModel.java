/*
 * Holds the data of one profile cover image read from a JsonObject and turns it back into JSON
 * text. The JSON constructor copies each keyed value into a field. toString writes the same keys
 * back into a fresh JsonObject. isTimeAfterUpdate compares the two stored timestamps. A null
 * JsonObject leaves every field at its Java default: 0, 0.0 or null.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

public class CoverModel {
    /**
     * These key names are shared by the constructor, fillFromJson and toString, so renaming one
     * changes both the read and the written form. The time keys are also spelled as literals
     * below, so a change must touch those too.
     */
    private static String PHOTO_ID = "photo_id";
    private static String TIME = "time";
    private static String UPDATE_TIME = "update_time";
    private static String USER_ID = "user_id";
    private static String IMG_XLARGE = "img_xlarge";
    private static String IMG_LARGE = "img_large";
    private static String X_SCALE = "x_scale";
    private static String Y_SCALE = "y_scale";
    private static String HEIGHT_SCALE = "height_scale";
    private static String WIDTH_SCALE = "width_scale";
    private static String THUMB_WIDTH = "thumb_width";
    private static String SPECIAL = "special";
    private static String DYNAMIC_COVER = "dynamic_cover";

    private String remark;

    private long photoId;

    private int userId;

    private String imgXlarge;

    public String imgLarge;

    public double xScale;

    public double yScale;

    public double heightScale;

    public double widthScale;

    public double thumbWidth;

    private String special;

    public String dynamicCover;
    private long mTime;
    private long mUpdateTime;

    public CoverModel() {
        super();
    }

    public CoverModel(JsonObject jsonObject) {
        super();
        if (jsonObject != null) {
            this.photoId = jsonObject.getNum(PHOTO_ID);
            // The cast keeps only the low 32 bits of the number, so a value of 2147483648 is
            // stored as -2147483648.
            this.userId = (int) jsonObject.getNum(USER_ID);
            this.imgXlarge = jsonObject.getString(IMG_XLARGE);
            this.imgLarge = jsonObject.getString(IMG_LARGE);
            this.xScale = jsonObject.getDouble(X_SCALE);
            this.yScale = jsonObject.getDouble(Y_SCALE);
            this.heightScale = jsonObject.getDouble(HEIGHT_SCALE);
            this.widthScale = jsonObject.getDouble(WIDTH_SCALE);
            this.thumbWidth = jsonObject.getDouble(THUMB_WIDTH);
            this.special = jsonObject.getString(SPECIAL);
            this.dynamicCover = jsonObject.getString(DYNAMIC_COVER);
            // Same text as TIME, written as a literal.
            this.mTime = jsonObject.getNum("time");
            this.mUpdateTime = jsonObject.getNum("update_time");
        }
    }

    /**
     * Performs the same assignments as the JSON constructor on an existing instance. A null
     * argument leaves the current values unchanged.
     */
    private void fillFromJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            this.photoId = jsonObject.getNum(PHOTO_ID);
            this.userId = (int) jsonObject.getNum(USER_ID);
            this.imgXlarge = jsonObject.getString(IMG_XLARGE);
            this.imgLarge = jsonObject.getString(IMG_LARGE);
            this.xScale = jsonObject.getDouble(X_SCALE);
            this.yScale = jsonObject.getDouble(Y_SCALE);
            this.heightScale = jsonObject.getDouble(HEIGHT_SCALE);
            this.widthScale = jsonObject.getDouble(WIDTH_SCALE);
            this.thumbWidth = jsonObject.getDouble(THUMB_WIDTH);
            this.special = jsonObject.getString(SPECIAL);
            this.dynamicCover = jsonObject.getString(DYNAMIC_COVER);
            this.mTime = jsonObject.getNum("time");
            this.mUpdateTime = jsonObject.getNum("update_time");
        }
    }

    /**
     * True only when time is strictly greater than update_time. Equal values, such as both 0 after
     * the no-argument constructor, give false.
     */
    public final boolean isTimeAfterUpdate() {
        return this.mTime > this.mUpdateTime;
    }

    @Override
    public String toString() {
        // Writes every field the constructor reads, under the same keys, so the resulting text
        // carries userId as its truncated int value.
        JsonObject jsonObject = new JsonObject();
        jsonObject.put(PHOTO_ID, this.photoId);
        jsonObject.put(USER_ID, this.userId);
        jsonObject.put(IMG_XLARGE, this.imgXlarge);
        jsonObject.put(IMG_LARGE, this.imgLarge);
        jsonObject.put(X_SCALE, this.xScale);
        jsonObject.put(Y_SCALE, this.yScale);
        jsonObject.put(HEIGHT_SCALE, this.heightScale);
        jsonObject.put(WIDTH_SCALE, this.widthScale);
        jsonObject.put(THUMB_WIDTH, this.thumbWidth);
        jsonObject.put(SPECIAL, this.special);
        jsonObject.put(DYNAMIC_COVER, this.dynamicCover);
        jsonObject.put("time", this.mTime);
        jsonObject.put("update_time", this.mUpdateTime);
        return jsonObject.toJsonString();
    }
}
