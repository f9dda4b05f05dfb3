/*
 * Network callback for the tag request. When the response passes Methods.noError and carries a
 * tagInfoList array, each entry is turned into a LiveTagItem, and entries for which fromJson
 * returns null are skipped. The resulting list is handed to LiveContainerFragment$7$1 on the UI
 * thread. Any other outcome, such as an error or a missing array, goes to reloadTagsFor, which
 * shows only the two default tags.
 */
package com.meltavex.mini.android.live.fragment;

import com.meltavex.mini.android.live.tag.LiveTagItem;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class LiveContainerFragment$7 implements INetResponse {
    final LiveContainerFragment fragment;

    LiveContainerFragment$7(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The cast expects the response to be a JSON object; any other JsonValue subtype would
        // throw a ClassCastException here.
        JsonObject jsonObject = (JsonObject) jsonValue;
        StringBuilder stringBuilder = new StringBuilder("liveGetTagResponse: ");
        stringBuilder.append(jsonObject.toJsonString());
        if (Methods.noError(iNetRequest, jsonObject)) {
            jsonObject.getNum("totalCount");
            JsonArray tagArray = jsonObject.getJsonArray("tagInfoList");
            // An empty tagInfoList still takes this path and ends with only the two default tabs.
            if (tagArray != null) {
                // Parsed into a local list here; tagItems is only changed on the UI thread, in
                // LiveContainerFragment$7$1, which the tab strip's adapter reads from.
                ArrayList<LiveTagItem> parsedTags = new ArrayList<>();
                // The array is copied into a JsonObject[] so its entries can be iterated as
                // objects.
                JsonObject[] jsonObjectArr = new JsonObject[tagArray.size()];
                tagArray.copyTo(jsonObjectArr);
                for (JsonObject tagJson : jsonObjectArr) {
                    LiveTagItem tagItem = LiveTagItem.fromJson(tagJson);
                    if (tagItem != null) {
                        parsedTags.add(tagItem);
                    }
                }
                this.fragment.activity.runOnUiThread(new LiveContainerFragment$7$1(this, parsedTags));
                // Returning here keeps the fallback below from also running after a successful
                // parse.
                return;
            }
        }
        // Falls back to the default tags
        LiveContainerFragment.reloadTagsFor(this.fragment);
    }
}
