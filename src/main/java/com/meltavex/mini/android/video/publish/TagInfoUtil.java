package com.meltavex.mini.android.video.publish;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the publish screen's tag list from the "tags" array of the tag-list reply.
 */
public class TagInfoUtil {

    /**
     * One item per object in the array, in its order; entries that are not objects are skipped.
     * A null array gives an empty list.
     */
    public static List<TagInfoItem> buildVideoTagList(JsonArray jsonArray) {
        List<TagInfoItem> list = new ArrayList<TagInfoItem>();
        if (jsonArray == null) {
            return list;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonValue value = jsonArray.get(i);
            if (value instanceof JsonObject) {
                TagInfoItem item = TagInfoItem.fromJson((JsonObject) value);
                if (item != null) {
                    list.add(item);
                }
            }
        }
        return list;
    }
}
