/*
 * Handles the response that lists groups for the profile. A failed check or an empty "group_list"
 * makes it post UserFragment$29$2 to the UI thread. A non-empty list makes it read the fields of
 * the first group and post them in UserFragment$29$1. A missing list makes it return without
 * posting anything.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$29 implements INetResponse {
	final UserFragment owner;

    UserFragment$29(UserFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, final JsonValue jsonValue) {
        final JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.checkResponse(iNetRequest, jsonObject)) {
            JsonArray jsonArray = jsonObject.getJsonArray("group_list");
            if (jsonArray == null) {
            	return;
            }
            // The array is sized from the list and filled by copyInto, so each element is then
            // used as a JsonObject.
            JsonObject[] obj = new JsonObject[jsonArray.size()];
            jsonArray.copyInto(obj);
            if (jsonArray != null && jsonArray.size() > 0) {
        	    // Only the first group is read; any later entries are ignored.
        	    final String groupName = obj[0].getString("group_name");
        	    final String groupDescription = obj[0].getString("group_description");
        	    final String groupIcon = obj[0].getString("group_img_url");
        	    final int hasAlreadyJoined = (int) obj[0].getNum("has_already_joined");
        	    final long groupId = obj[0].getNum("group_id");
        	    final int groupType = (int) obj[0].getNum("group_type");
                owner.runOnUiThread(new UserFragment$29$1(this, groupName, groupDescription, groupIcon,
                        hasAlreadyJoined, groupId, groupType));
                return;
            }
        }
        // Reached when the response check fails or the list is empty, but not when the list is
        // missing.
        owner.runOnUiThread(new UserFragment$29$2(this));
    }
}
