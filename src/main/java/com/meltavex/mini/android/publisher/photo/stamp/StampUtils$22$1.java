/*
 * Used by loadGroupStamps when cached stamps were already delivered. A successful network reply
 * only overwrites the group's cached JSON, and the listener is not called a second time.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class StampUtils$22$1
extends INetResponseWrapper {
    private StampUtils$22 outer;

    StampUtils$22$1(StampUtils$22 loadTask) {
        this.outer = loadTask;
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
        StampUtils.saveGroupStampJson(this.outer.groupId, jsonObject.toJsonString());
    }
}
