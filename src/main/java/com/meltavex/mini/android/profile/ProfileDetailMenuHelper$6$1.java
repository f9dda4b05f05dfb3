/*
 * Runs on the application handler with a reply captured by ProfileDetailMenuHelper$6. While the
 * fragment exists, it passes the reply to Methods.checkResponse.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileDetailMenuHelper$6$1 implements Runnable {
    private ProfileDetailMenuHelper$6 owner;
    private INetRequest request;
    private JsonObject response;

    ProfileDetailMenuHelper$6$1(ProfileDetailMenuHelper$6 owner, INetRequest request, JsonObject response) {
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        if (this.owner.helper.userGroupsFragment != null) {
            // The boolean result is discarded, so only checkResponse's own side effects take
            // place.
            Methods.checkResponse(this.request, this.response);
        }
    }
}
