package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileViewStubUtils$3 implements INetResponse {
    final ProfileViewStubUtils utils;

    ProfileViewStubUtils$3(ProfileViewStubUtils utils) {
        this.utils = utils;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest,
                                 JsonValue jsonValue) {
        // Expects the response body to be a JSON object.
        JsonObject messages = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, messages)) {
            JsonArray honorArray = messages
                    .getJsonArray("honor_medal_list");
            if (honorArray != null) {
                // A null or empty list returns early. Earlier honors stay, and showHonors is not
                // posted.
                if (honorArray.size() == 0) {
                    return;
                } else {
                    if (utils.honors != null) {
                        // Cleared only after a non-empty list arrives, so an error or empty reply
                        // keeps the old icons.
                        utils.honors.clear();
                    }
                    JsonObject[] objs = new JsonObject[honorArray.size()];
                    honorArray.copyTo(objs);
                    for (JsonObject obj : objs) {
                        // Null entries and entries that fromJson rejects are skipped, so honors
                        // may hold fewer models than the array.
                        if (obj != null) {
                            ProfileHonorModel model = ProfileHonorModel
                                    .fromJson(obj);
                            if (model != null) {
                                utils.honors.add(model);
                            }
                        }
                    }
                    // Drawing is posted to the application handler instead of running in this
                    // callback.
                    RenrenApplication.getApplicationHandler().post(new ProfileViewStubUtils$3$1(this));
                }
            }
        }
    }

}
