/*
 * Response handler for the top guard url list. On success it stores the list as a comma-separated
 * string in guardUrls and its split pieces in guardUrlArray, or sets guardUrls to an empty string
 * when the list is missing or empty; an error leaves both fields as they were. It then posts the
 * guard section redraw, which shows up to four avatars from guardUrlArray.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderLayout$19 implements INetResponse {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$19(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray guardList = jsonObject.getJsonArray("guardUrlList");
            if (guardList == null || guardList.size() == 0) {
                this.layout.guardUrls = "";
            } else {
                // strip the brackets of the array text, then split it into single urls
                String listText = guardList.toString();
                this.layout.guardUrls = listText.substring(1, listText.length() - 1).replace(" ", "");
                this.layout.guardUrlArray = this.layout.guardUrls.split(",");
            }
        }
        ProfileHeaderLayout.postGuardSectionUpdate(this.layout);
    }
}
