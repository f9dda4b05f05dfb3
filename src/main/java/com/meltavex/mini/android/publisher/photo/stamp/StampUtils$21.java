/*
 * Response handler for the invalid-stamp check sent by checkStampIds. The invalid_ids string is
 * passed as is to deleteStampsByIds for background deletion. A null or empty value deletes
 * nothing.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import android.text.TextUtils;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

final class StampUtils$21
extends INetResponseWrapper {
    StampUtils$21() {
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
        String invalidIds = jsonObject.getString("invalid_ids");
        if (!TextUtils.isEmpty(invalidIds)) {
            StampUtils.deleteStampsByIds(invalidIds);
        }
    }
}
