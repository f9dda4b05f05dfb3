/*
 * Response callback for the top-guard request: on success it flattens "guardUrlList" into a
 * comma-joined guardUrls string and splits that into guardUrlArray. A missing or empty list sets
 * guardUrls to "" and leaves guardUrlArray holding its earlier value, and an error response
 * changes neither field.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileOwn2016GridViewManager$2 implements INetResponse{
    private ProfileOwn2016GridViewManager manager;
    ProfileOwn2016GridViewManager$2(ProfileOwn2016GridViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject)jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray jsonArray =  jsonObject.getJsonArray("guardUrlList");
            JsonArray tempJsonArray = jsonArray;
            if ((tempJsonArray == null || tempJsonArray.size() == 0)) {
                manager.guardUrls = "";
                return;
            }
            String strContentJsonArray = jsonArray.toString();
            String strContent = strContentJsonArray.substring(1, strContentJsonArray.length() - 1);
            // Removes every space, including any inside an entry, so "a, b" becomes "a,b" before
            // the split.
            strContent = strContent.replace(" ", "");
            manager.guardUrls = strContent;
            // Splitting on commas yields one element per entry, e.g. "a,b" gives {"a","b"}.
            manager.guardUrlArray = manager.guardUrls.split(",");
        }
    }
}
