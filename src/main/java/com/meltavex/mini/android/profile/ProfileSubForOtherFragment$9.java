/*
 * Network callback for the profile feed list of the current mType. On a response without error it
 * reads the array named by getTypeApiName for that type and empties feedEvents on a refresh. It
 * converts the array with the "headFrameUrl" value, or an empty string when absent. It posts the
 * events and the response to the $9$1 runnable on the application handler, and finishLoading runs
 * whether or not the response had an error.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class ProfileSubForOtherFragment$9 implements INetResponse {
    final ProfileSubForOtherFragment fragment;

    ProfileSubForOtherFragment$9(ProfileSubForOtherFragment profileSubForOtherFragment) {
        this.fragment = profileSubForOtherFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        String string;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject, false)) {
            JsonArray feedArray = jsonObject.getJsonArray(ProfileSubForOtherFragment.getTypeApiName(this.fragment.mType));
            if (this.fragment.isRefreshing.get()) {
                this.fragment.feedEvents.clear();
                this.fragment.feedEvents.clear();
            }
            if (jsonObject.containsKey("headFrameUrl")) {
                string = jsonObject.getString("headFrameUrl");
            } else {
                string = "";
            }
            ArrayList events = this.fragment.convertFeedItems(feedArray, string);
            // Paging state and the append happen only when the handler runs the posted runnable,
            // not inside this call.
            RenrenApplication.getApplicationHandler().post(new ProfileSubForOtherFragment$9$1(this, jsonObject, events));
        }
        ProfileSubForOtherFragment.finishLoading(this.fragment);
    }
}
