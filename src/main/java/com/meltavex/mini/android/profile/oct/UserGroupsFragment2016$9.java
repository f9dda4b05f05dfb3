package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * First page of the user's live rooms: only the total is kept, and it decides whether the
 * replay entry of the grid shows.
 */
class UserGroupsFragment2016$9 implements INetResponse {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$9(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        JsonObject result = (JsonObject) response;
        if (Methods.noError(request, result, false)) {
            this.fragment.profileModel.liveVideoCount = (int) result.getNum("total_count");
            this.fragment.runOnUiThread(new UserGroupsFragment2016$3(this.fragment));
        }
    }
}
