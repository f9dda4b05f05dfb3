/*
 * Handles one page of the latest-photos request. On success it merges held-back photos and the new
 * page into the fragment's photo info, then records the next offset and whether more pages exist.
 * On error it stores the error code and stops paging. Either way it ends by posting the UI update.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileSubPhotoFragment$2 implements INetResponse {
    private ProfileSubPhotoFragment fragment;
    /**
     * True when the request came from a reload, which clears earlier pages and pending photos
     * first.
     */
    private boolean refresh;

    ProfileSubPhotoFragment$2(ProfileSubPhotoFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        boolean moreAvailable = false;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            long count = jsonObject.getNum("count");
            long offset = jsonObject.getNum("offset");
            boolean hasMore = jsonObject.getBool("has_more");
            JsonArray newsJsonArray = jsonObject.getJsonArray("photo_list");
            if (this.fragment.photoInfo.photos != null && this.refresh) {
                this.fragment.photoInfo.photos.clear();
                this.fragment.pendingPhotos.clear();
            }
            if (this.fragment.photoInfo.photos != null && this.fragment.pendingPhotos.size() > 0) {
                // Pending photos are appended from last to first, so they land in the reverse of
                // their pending order.
                for (int i = this.fragment.pendingPhotos.size() - 1; i >= 0; i--) {
                    this.fragment.photoInfo.photos.add(this.fragment.pendingPhotos.get(i));
                }
                this.fragment.pendingPhotos.clear();
            }
            this.fragment.photoInfo.parseFromJsonArray(newsJsonArray);
            // photoList now points at the info's own list rather than a copy.
            this.fragment.photoList = this.fragment.photoInfo.photos;
            this.fragment.nextOffset = (int) offset;
            ProfileSubPhotoFragment profileSubPhotoFragment = this.fragment;
            // Paging continues only when the server says so and the total count exceeds 21;
            // has_more true with a count of 21 still stops.
            if (hasMore && count > 21) {
                moreAvailable = true;
            }
            profileSubPhotoFragment.hasMore = moreAvailable;
        } else {
            this.fragment.errorCode = (int) jsonObject.getNum("error_code");
            this.fragment.hasMore = false;
        }
        this.fragment.notifyDataLoaded();
    }
}
