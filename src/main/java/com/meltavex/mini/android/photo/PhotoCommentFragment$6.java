/*
 * Parses the photo's chart topic list from the response to requestChartTopics into the fragment's
 * chartTopics, then posts PhotoCommentFragment$6$1 to display it. The same list later feeds
 * getTagNames and getNewsfeedEvent.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.newsfeed.item.ChartTopicItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoCommentFragment$6 implements INetResponse {
    final PhotoCommentFragment fragment;

    PhotoCommentFragment$6(PhotoCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue != null) {
            final JsonObject result = (JsonObject) jsonValue;
            if (Methods.noError(request, result)) {
                long count = result.getNum("count");
                JsonArray array = result.getJsonArray("photo_chartinfo_list");
                // The list is cleared before it is refilled, so a successful response with a
                // missing or empty photo_chartinfo_list leaves no topics. The UI is still
                // refreshed with the empty list.
                fragment.chartTopics.clear();
                if (array != null && array.size() > 0) {
                    int size = array.size();
                    JsonObject[] topics = new JsonObject[size];
                    // Elements are copied into a JsonObject array and read in response order; each
                    // gives normal_id as id, plus name and type.
                    array.copyTo(topics);
                    for (int i = 0; i < size; i++) {
                        ChartTopicItem topic = new ChartTopicItem();
                        topic.id = (int) topics[i]
                                .getNum("normal_id");
                        topic.name = topics[i].getString("name");
                        topic.type = (int) topics[i].getNum("type");
                        fragment.chartTopics.add(topic);
                    }
                }

                fragment.runOnUiThread(new PhotoCommentFragment$6$1(this));
            }
        }
    }
}
