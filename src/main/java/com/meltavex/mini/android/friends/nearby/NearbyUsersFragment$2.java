/*
 * Network response handler that acts only when the reply is a JSON object that Methods.noError
 * accepts. It then shows the reply's summary string as a toast. When jumpToGroupFeed is set, it
 * also posts $2$1 to the UI thread to open the group feed. Any other reply is ignored here.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NearbyUsersFragment$2 implements INetResponse {
    final NearbyUsersFragment fragment;

    NearbyUsersFragment$2(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject)) {
                Methods.showToast(jsonObject.getString("summary"), false);
                if (this.fragment.jumpToGroupFeed) {
                    this.fragment.runOnUiThread(new NearbyUsersFragment$2$1(this));
                }
            }
        }
    }
}
