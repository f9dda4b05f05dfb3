/*
 * Handles the medal-list reply for ProfileViewStubUtils. It rebuilds the owner's shared honors
 * list from the JSON array and then posts ProfileViewStubUtils$3$1, which calls showHonors, to the
 * application handler. An error reply or a reply with no honor_medal_list changes nothing and
 * posts nothing.
 */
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
        JsonObject messages = (JsonObject) jsonValue;
        // Nothing happens unless Methods.noError accepts the request and the reply.
        if (Methods.noError(iNetRequest, messages)) {
            JsonArray honorArray = messages
                    .getJsonArray("honor_medal_list");
            if (honorArray != null) {
                // Cleared for any list that arrives, so an empty list removes the old icons. An
                // error reply or a missing list keeps them.
                if (utils.honors != null) {
                    utils.honors.clear();
                }
                if (honorArray.size() == 0) {
                    RenrenApplication.getApplicationHandler().post(new ProfileViewStubUtils$3$1(this));
                    return;
                } else {
                    // The array is copied out before parsing. Null entries and entries that
                    // ProfileHonorModel.fromJson turns into null are skipped, so 3 entries with
                    // one null give 2 honors.
                    JsonObject[] objs = new JsonObject[honorArray.size()];
                    honorArray.copyTo(objs);
                    for (JsonObject obj : objs) {
                        if (obj != null) {
                            ProfileHonorModel model = ProfileHonorModel
                                    .fromJson(obj);
                            if (model != null) {
                                utils.honors.add(model);
                            }
                        }
                    }
                    // Both the empty and the non-empty branch post the same runnable, so
                    // showHonors runs after every list that arrives.
                    RenrenApplication.getApplicationHandler().post(new ProfileViewStubUtils$3$1(this));
                }
            }
        }
    }

}
