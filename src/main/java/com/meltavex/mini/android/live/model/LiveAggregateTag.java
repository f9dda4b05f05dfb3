/*
 * Tag read from JSON (id, title, position, coverImgUrl) and ordered by its position. compareTo
 * subtracts positions, so sorting puts lower positions first; e.g. 3 against 5 gives -2.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.utils.json.JsonObject;

public class LiveAggregateTag implements Comparable {

    private int pos;
    public int tagId;
    public String title;
    public String coverImageUrl;

    private int comparePosition(LiveAggregateTag liveTag) {
        return pos - liveTag.pos;
    }

    private static LiveAggregateTag parse(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LiveAggregateTag tag = new LiveAggregateTag();
        tag.tagId = (int) jsonObject.getNum("id");
        tag.title = jsonObject.getString("title");
        tag.pos = (int) jsonObject.getNum("position");
        tag.coverImageUrl = jsonObject.getString("coverImgUrl");
        return tag;
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when compared with an object of any other type.
        LiveAggregateTag that = (LiveAggregateTag) other;
        return pos - that.pos;
    }
}
