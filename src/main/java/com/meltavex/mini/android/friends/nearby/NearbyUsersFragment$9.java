/*
 * Handles the member-list response. When the request succeeded and the count is positive, it
 * passes the member list to collectMemberIds, then starts a refreshing page load. A failed request
 * also starts that load, but a response that is not a JSON object starts nothing.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NearbyUsersFragment$9 implements INetResponse {
    private NearbyUsersFragment fragment;

    NearbyUsersFragment$9(NearbyUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            // The count is read before the error check; a count of zero or less skips the member
            // list.
            int total = (int) json.getNum("count");
            if (Methods.noError(request, json)) {

                if (total > 0) {
                    JsonArray members = json.getJsonArray("member_list");
                    if (members != null) {
                        this.fragment.collectMemberIds(members);
                    }
                }
                this.fragment.loadPage(true);
                return;
            }
            this.fragment.loadPage(true);
        }
    }

}
