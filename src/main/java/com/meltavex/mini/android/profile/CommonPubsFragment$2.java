/*
 * Response handler for the common-publishers request. It turns the commonPublisherList array into
 * CommonPubsMode entries in the fragment's pubList. Every path ends in refreshListOnUi, whether
 * the response is parsed, empty or missing.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CommonPubsFragment$2 implements INetResponse {
    private CommonPubsFragment fragment;

    CommonPubsFragment$2(CommonPubsFragment commonPubsFragment) {
        this.fragment = commonPubsFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject obj = (JsonObject) jsonValue;
        // A null response leaves pubList as it was and only refreshes the screen.
        if (obj == null) {
            CommonPubsFragment.refreshListOnUi(fragment);
            return;
        }
        // When noError is false, nothing is parsed and the previous entries stay in place.
        if (Methods.noError(request, obj)) {
            JsonArray arr = obj.getJsonArray("commonPublisherList");
            if (arr == null) {
                CommonPubsFragment.refreshListOnUi(fragment);
                return;
            }
            int count = arr.size();
            // An empty array also keeps the old entries, so a refresh that returns nothing does
            // not clear the list.
            if (count == 0) {
                CommonPubsFragment.refreshListOnUi(fragment);
                return;
            }
            // The list is cleared only once a non-empty array exists, so old entries are replaced
            // in full.
            fragment.pubList.clear();
            JsonObject[] temp = new JsonObject[count];
            arr.copyTo(temp);
            for (JsonObject pubj : temp) {
                CommonPubsMode mode = CommonPubsMode.fromJson(pubj);
                // Entries that fromJson rejects are skipped: with 3 entries of which 1 fails,
                // pubList ends with 2 rows.
                if (mode != null) {
                    fragment.pubList.add(mode);
                }
            }
        }
        CommonPubsFragment.refreshListOnUi(fragment);
    }
}
