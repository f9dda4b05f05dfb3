/*
 * Network callback for the ranking request. It casts the response to a JsonObject and passes it,
 * with the request, to a $6$1 task on the host activity's UI thread. It keeps isFirstPage for that
 * task to read.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.app.Activity;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoStampOrTagGatherFragment$6 implements INetResponse {
    final PhotoStampOrTagGatherFragment fragment;
    final boolean isFirstPage;

    PhotoStampOrTagGatherFragment$6(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment, boolean isFirstPage) {
        this.fragment = photoStampOrTagGatherFragment;
        this.isFirstPage = isFirstPage;
    }

    /**
     * Hands the response to the UI thread. If getHostActivity is null here, the response is
     * dropped.
     */
    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("map:").append(jsonObject.toJsonString());
        Activity hostActivity = this.fragment.getHostActivity();
        if (hostActivity == null) {
            return;
        }
        // The hop to the UI thread is needed because the task changes list views and the adapter.
        hostActivity.runOnUiThread(new PhotoStampOrTagGatherFragment$6$1(this, jsonObject, iNetRequest));
    }
}
