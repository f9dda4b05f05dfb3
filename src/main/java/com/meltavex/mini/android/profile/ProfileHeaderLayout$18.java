/*
 * Response handler for the ward-name list requested in the same batch as the guard urls. On
 * success it stores the names as one string in wardNames, or an empty string when the list is
 * missing or empty; an error leaves wardNames unchanged.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileHeaderLayout$18 implements INetResponse {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$18(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray wardList = jsonObject.getJsonArray("wardNamelist");
            if (wardList == null || wardList.size() == 0) {
                this.layout.wardNames = "";
            } else {
                // strip the brackets of the array text and join the names with a Chinese list comma
                String listText = wardList.toString();
                this.layout.wardNames = listText.substring(1, listText.length() - 1).replace(",", "、");
            }
        }
        // Runs after an error too, so each of the two batched responses posts its own redraw of
        // the guard section.
        ProfileHeaderLayout.postGuardSectionUpdate(this.layout);
    }
}
