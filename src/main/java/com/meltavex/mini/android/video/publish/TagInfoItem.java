/*
 * Holds one tag record read from JSON; fromJson fills only id and title, and every other field
 * keeps its Java default.
 */
package com.meltavex.mini.android.video.publish;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * JSON数据存放
 */
public class TagInfoItem {
    private int    category;

    private long   createTime;
    private String description;

    private int    hotCount;
    private String iconUrl;

    public int    id;
    private boolean selected;
    private int    position;
    private int    sortOrder;
    private int    state;
    private String tagCover;
    public String title;
    private int    top;

    private int    type;
    private int    usageCount;
    private int    viewCount;

    /**
     * Returns null for a null object. Otherwise the numeric id is cast to int and the title is
     * copied as getString returns it.
     */
    public static TagInfoItem fromJson(
            JsonObject jsonObject) {
        if (jsonObject == null)
            return null;
        TagInfoItem tagInfoItem = new TagInfoItem();
        tagInfoItem.id = (int) jsonObject.getNum("id");
        tagInfoItem.title = jsonObject.getString("title");
        return tagInfoItem;
    }
}
