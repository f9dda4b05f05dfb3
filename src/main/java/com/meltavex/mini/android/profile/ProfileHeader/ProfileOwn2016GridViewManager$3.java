/*
 * Response callback for the honor-medal request: it rebuilds the manager's honorModels from
 * "honor_medal_list" and then posts a Runnable to the application handler that calls
 * refreshItemVisibility. The grid is therefore rebuilt through that handler rather than on the
 * callback's thread. Both the error path and the success path post a refresh. The refresh also
 * picks up whatever wardNames and guardUrls the other two callbacks have stored by then.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.ProfileHonorModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileOwn2016GridViewManager$3 implements INetResponse{
    final ProfileOwn2016GridViewManager manager;

    ProfileOwn2016GridViewManager$3(ProfileOwn2016GridViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject)jsonValue;
        if (!Methods.noError(iNetRequest, jsonObject)) {
            // On error the stored medals stay untouched, and only the refresh is posted.
            RenrenApplication.getApplicationHandler().post(new ProfileOwn2016GridViewManager$3$2(this));
            return;
        }
        JsonArray jsonArray = jsonObject.getJsonArray("honor_medal_list");
        JsonArray tempJsonArray = jsonArray;
        // A missing list leaves honorModels as it was; an empty one clears it.
        if ((tempJsonArray != null) && (manager.honorModels != null)) {
            manager.honorModels.clear();
        }
        // Entries are copied into an array first; null entries and any that fromJson returns null
        // for are skipped, so honorModels holds only parsed models.
        if ((tempJsonArray != null) && (jsonArray.size() != 0)) {
            JsonObject[] objects = new JsonObject[jsonArray.size()];
            jsonArray.copyTo(objects);
            for (JsonObject jsonObject1 : objects) {
                if (jsonObject1 == null) {
                    continue;
                }
                ProfileHonorModel profileHonorModel = ProfileHonorModel.fromJson(jsonObject1);
                if (profileHonorModel != null) {
                    manager.honorModels.add(profileHonorModel);
                }
            }
        }
        // Runs on the success path whether or not any medal was added, so an emptied list hides
        // the honor entry.
        RenrenApplication.getApplicationHandler().post(new ProfileOwn2016GridViewManager$3$1(this));
    }
}
