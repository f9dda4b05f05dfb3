/*
 * Network callback for the honor medal request. On success it stores total_count, refills
 * guestLayout.honorList from honor_medal_list and posts a task that rebinds the honor wall on the
 * application handler.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileGuestLayout$7 implements INetResponse {
    /**
     * Not private, so the posted runnable can call back into the layout.
     */
    final ProfileGuestLayout guestLayout;

    ProfileGuestLayout$7(ProfileGuestLayout guestLayout) {
        this.guestLayout = guestLayout;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // The reply is cast to JsonObject before Methods.noError checks it.
        JsonObject object = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, object)) {
            JsonArray array = object.getJsonArray("honor_medal_list");
            // total_count is stored before the array check, so it updates even when the list is
            // missing. The cast to int drops any fraction.
            guestLayout.honorTotalCount = (int) object.getNum("total_count");
            // A missing array leaves honorList untouched and posts no rebind.
            if (array != null) {
                if (guestLayout.honorList != null) {
                    guestLayout.honorList.clear();
                }
                // An empty array clears the previous medals and posts the rebind.
                if (array.size() == 0) {
                    RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$7$1(this));
                    return;
                }
                // The array is copied into a typed array before iterating. Null elements and
                // entries that fromJson rejects are skipped, so honorList can end up shorter than
                // the array.
                JsonObject[] items = new JsonObject[array.size()];
                array.copyTo(items);
                int count = items.length;
                int index = 0;
                while (index < count) {
                    JsonObject elem = items[index];
                    if (elem != null) {
                        ProfileHonorModel honor = ProfileHonorModel.fromJson(elem);
                        if (honor != null) {
                            guestLayout.honorList.add(honor);
                        }
                    }
                    index++;
                }
                // The rebind is posted only after the list is complete, so bindHonorWall reads the
                // full set.
                RenrenApplication.getApplicationHandler().post(new ProfileGuestLayout$7$1(this));
            }
        }
    }
}
