/*
 * Used by loadGroupStampsQuietly when the cache was empty, as the handler for the getStamps
 * request. It parses the reply into groups and caches the raw JSON only when entries were found,
 * then reports the result.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.publisher.photo.StampGroupInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;
import java.util.List;

class StampUtils$23$2
implements INetResponse {
    private StampUtils$23 outer;

    StampUtils$23$2(StampUtils$23 loadTask) {
        this.outer = loadTask;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // A reply that is not a JSON object skips the listener entirely, so the caller gets no
        // callback in that case.
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject)jsonValue;
            // The map starts empty, so an error reply or an empty parse still calls onLoaded, with
            // an empty map.
            HashMap<StampGroupInfo, List<Stamp>> hashMap = new HashMap<StampGroupInfo, List<Stamp>>();
            if (Methods.noError(request, jsonObject)) {
                HashMap<StampGroupInfo, List<Stamp>> parsed = new StampPaser().parseGroup(jsonObject, true);
                if (!Methods.isMapEmpty(parsed)) {
                    hashMap.putAll(parsed);
                    StampUtils.saveGroupStampJson(this.outer.groupId, jsonObject.toJsonString());
                }
            }
            this.outer.listener.onLoaded(hashMap);
        }
    }
}
