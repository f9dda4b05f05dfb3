/*
 * Builds a serializable tag holding an id and a title from JSON; null input gives null.
 */
package com.meltavex.mini.android.live.tag;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class LiveTagItem implements Serializable {
    private long createTime;
    public int id;
    private int state;
    public String title;

    public static LiveTagItem fromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LiveTagItem liveTagItem = new LiveTagItem();
        // The id is read as a long and narrowed to int, so values outside int range wrap.
        liveTagItem.id = (int) jsonObject.getLong("id");
        jsonObject.getLong("create_time");
        liveTagItem.title = jsonObject.getString("title");
        jsonObject.getLong("state");
        return liveTagItem;
    }
}
