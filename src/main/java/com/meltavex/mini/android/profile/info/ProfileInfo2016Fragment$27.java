/*
 * Handles the common-publisher response by refilling the fragment's commonPubs list with at most
 * three parsed entries. It then asks the fragment to refresh that section with the server's total
 * count. The list is replaced only when the response carries a non-empty array. An error, a
 * missing array or an empty one leaves the previous entries and the section untouched.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$27 implements INetResponse {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$27(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject != null && Methods.noError(iNetRequest, jsonObject)) {
            JsonArray publisherArray = jsonObject.getJsonArray("commonPublisherList");
            // The total comes from "count", not from the array size, so the section can report
            // more than the three entries kept. The value from getNum is truncated to int.
            int count = (int) jsonObject.getNum("count");
            if (publisherArray != null) {
                int size = publisherArray.size();
                if (size != 0) {
                    this.fragment.commonPubs.clear();
                    JsonObject[] jsonObjectArr = new JsonObject[size];
                    publisherArray.copyTo(jsonObjectArr);
                    for (JsonObject jsonObject2 : jsonObjectArr) {
                        CommonPubsMode mode = CommonPubsMode.fromJson(jsonObject2);
                        if (mode != null) {
                            this.fragment.commonPubs.add(mode);
                        }
                        // The cap is checked after each entry and counts only kept entries. For
                        // example, with five entries where the second fails to parse, entries one,
                        // three and four are kept.
                        if (this.fragment.commonPubs.size() >= 3) {
                            break;
                        }
                    }
                    this.fragment.refreshSectionItem(count);
                }
            }
        }
    }
}
