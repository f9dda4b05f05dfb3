/*
 * Response handler for the stamp theme request batched by refreshStampCache. On success it
 * serializes the whole reply and stores it in the JSON cache under the stamp library theme key.
 * Only the success callback is overridden here.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.StampJsonDAO;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

final class StampUtils$18
extends INetResponseWrapper {
    private StampJsonDAO dao;

    StampUtils$18(StampJsonDAO stampJsonDAO) {
        this.dao = stampJsonDAO;
    }

    @Override
    public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
        this.dao.insertJson(RenrenApplication.getContext(), "type_stamp_lib_theme", jsonObject.toJsonString());
    }
}
