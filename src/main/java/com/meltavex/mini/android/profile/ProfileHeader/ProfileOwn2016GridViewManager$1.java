/*
 * Response callback for the ward-name request: on success it stores the "wardNamelist" array on
 * the manager as one display string in wardNames, or "" when the list is missing or empty. An
 * error response leaves wardNames as it was. refreshItemVisibility reads the field, but this
 * callback never calls it.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileOwn2016GridViewManager$1 implements INetResponse{
    private ProfileOwn2016GridViewManager manager;

    ProfileOwn2016GridViewManager$1(ProfileOwn2016GridViewManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject)jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray jsonArray = jsonObject.getJsonArray("wardNamelist");
            JsonArray tempJsonArray = jsonArray;
            if ((tempJsonArray == null || tempJsonArray.size() == 0)) {
                manager.wardNames = "";
                return;
            }
            String strContentJsonArray = jsonArray.toString();
            // Drops the first and last characters of the array's text, so a bracketed form like
            // [a,b] leaves a,b.
            String strContent = strContentJsonArray.substring(1, strContentJsonArray.length() - 1);
            // Every comma becomes the enumeration mark, so a,b shows as a、b; a comma inside a
            // single name is replaced too.
            strContent = strContent.replace(",", "、");
            manager.wardNames = strContent;
        }
    }
}
