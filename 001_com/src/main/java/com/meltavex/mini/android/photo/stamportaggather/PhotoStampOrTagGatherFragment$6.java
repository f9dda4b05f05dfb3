package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoStampOrTagGatherFragment$6 implements INetResponse {
    final PhotoStampOrTagGatherFragment fragment;
    final boolean isFirstPage;

    PhotoStampOrTagGatherFragment$6(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment, boolean z) {
        this.fragment = photoStampOrTagGatherFragment;
        this.isFirstPage = z;
    }

    /**
     * Hands the response to the UI thread. getHostActivity must not be null here, or this call
     * throws a NullPointerException.
     */
    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        new StringBuilder("map:").append(jsonObject.toJsonString());
        this.fragment.getHostActivity().runOnUiThread(new PhotoStampOrTagGatherFragment$6$1(this, jsonObject, iNetRequest));
    }
}
