/*
 * Callbacks DiyWishDataGet implements for refresh and wish-list responses.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.model;

import com.meltavex.mini.utils.json.JsonObject;

public interface DiyWishDataInterface {
    void onRefresh();

    void onWishListResponse(JsonObject jn);
}
