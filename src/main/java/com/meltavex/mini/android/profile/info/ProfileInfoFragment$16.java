/*
 * Handles the common-publishers response by rebuilding the fragment's commonPubsList from
 * commonPublisherList, keeping up to three parsed entries. It then calls showCommonPubs with the
 * server's total count.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$16 implements INetResponse {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$16(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        int i = 0;
        JsonObject jsonObject = (JsonObject) jsonValue;
        int count;
        if (jsonObject == null) {
            return;
        }
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray publisherArray = jsonObject.getJsonArray("commonPublisherList");
            // The total from count is passed on unchanged and is separate from how many entries
            // are kept.
            count = (int) jsonObject.getNum("count");
            if (publisherArray == null) {
                return;
            }
            int size = publisherArray.size();
            // A null or empty array returns before clear, so the publishers shown earlier stay in
            // place.
            if (size == 0) {
                return;
            }
            this.fragment.commonPubsList.clear();
            JsonObject[] objects = new JsonObject[size];
            publisherArray.copyTo(objects);
            int length = objects.length;
            while (i < length) {
                CommonPubsMode fromJson = CommonPubsMode.fromJson(objects[i]);
                // Entries that CommonPubsMode.fromJson rejects with null are skipped and do not
                // count toward the limit; with entries valid, invalid, valid, valid, the loop
                // keeps the first, third and fourth.
                if (fromJson != null) {
                    this.fragment.commonPubsList.add(fromJson);
                }
                // at most three common publishers are shown
                if (this.fragment.commonPubsList.size() < 3) {
                    i++;
                } else {
                    break;
                }
            }
            this.fragment.showCommonPubs(count);
        }
    }
}
