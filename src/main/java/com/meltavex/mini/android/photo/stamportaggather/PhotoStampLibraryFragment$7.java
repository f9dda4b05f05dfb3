/*
 * Network callback for the banner request: it empties the fragment's banner list, refills it from
 * the response's banner_ad_list array when the request succeeded, and then asks the fragment to
 * redraw the banner.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PhotoStampLibraryFragment$7 implements INetResponse {
    private PhotoStampLibraryFragment fragment;

    PhotoStampLibraryFragment$7(PhotoStampLibraryFragment photoStampLibraryFragment) {
        this.fragment = photoStampLibraryFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // Clearing before the error check means a failed request, or one without the array, leaves
        // the list empty for the refresh below.
        this.fragment.bannerDataList.clear();
        if (Methods.noError(iNetRequest, jsonObject) && jsonObject != null) {
            JsonArray bannerList = jsonObject.getJsonArray("banner_ad_list");
            if (bannerList != null) {
                // The array elements are copied into a JsonObject array, then each one is parsed
                // and appended in response order.
                JsonObject[] jsonObjectArr = new JsonObject[bannerList.size()];
                bannerList.copyTo(jsonObjectArr);
                for (JsonObject jsonObject2 : jsonObjectArr) {
                    this.fragment.bannerDataList.add(PhotoStampLibraryFragment$StampLibraryBannerData.parseFromJson(jsonObject2));
                }
            }
        }
        // Runs on every response, successful or not, so the banner is redrawn from the current and
        // possibly empty list.
        this.fragment.refreshBannerOnUi();
    }
}
