/*
 * Turns the reply to the photographer request into a PhotographerMoudle and hands the view work to
 * a Runnable on the fragment's UI thread. On success it reads the total count and the first entry
 * of photographer_list. It copies that entry's profile fields and adds one entry per photo to four
 * parallel lists, and UserFragment2$32$1 then opens the photographer screen. On error it reads
 * error_msg, and UserFragment2$32$2 hides the loading view and shows the message.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.photographerPlan.PhotographerMoudle;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$32 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$32(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        Runnable runnable;
        UserFragment2 userFragment2;
        JsonObject json = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, json, false)) {

            PhotographerMoudle moudle = new PhotographerMoudle();
            int count = (int) json.getNum("count");
            // Only the first photographer is used, even if the list holds more.
            JsonObject subJson = (JsonObject) json.getJsonArray("photographer_list").get(0);
            moudle.head_url = subJson.getString("head_url");
            moudle.name = subJson.getString("photographer_name");
            moudle.description = subJson.getString("description");
            moudle.userId = subJson.getNum("photographer_id");
            subJson.getNum("has_followed");

            // The photos sit two levels deep: an object named photo_list that holds an array of
            // the same name.
            JsonArray photoList = subJson.getJsonObject("photo_list").getJsonArray("photo_list");
            // Each pass adds one item to all four lists, so index i refers to the same photo in
            // each list.
            for (int i = 0; i < photoList.size(); ++i) {
                moudle.tagNames.add(((JsonObject)photoList.get(i)).getString("img_origin"));
                // Every occurrence of the fixed segment is removed, for example
                // "x/p/m3w200h200q85lt_y.jpg" becomes "xy.jpg".
                moudle.tagLabels.add(((JsonObject)photoList.get(i)).getString("img_main").replace("/p/m3w200h200q85lt_", ""));
                // photoIds receives each photo's user_id and albumIds receives its id.
                moudle.photoIds.add(((JsonObject)photoList.get(i)).getNum("user_id"));
                moudle.albumIds.add(((JsonObject)photoList.get(i)).getNum("id"));
            }
            PhotographerMoudle finalMoudle = moudle;
            int finalCount = count;
            userFragment2 = this.fragment;
            runnable = new UserFragment2$32$1(this, finalCount, finalMoudle);

        } else {
            String errorMsg = json.getString("error_msg");
            userFragment2 = this.fragment;
            runnable = new UserFragment2$32$2(this, errorMsg);
        }
        // Both outcomes end in this one call, because the Runnables change views and Android
        // allows that only on the UI thread.
        userFragment2.runOnUiThread(runnable);
    }
}
