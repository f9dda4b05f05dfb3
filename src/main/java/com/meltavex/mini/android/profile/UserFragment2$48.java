/*
 * Network callback that shows only the first group of a group-list response in the profile's group
 * row. The parsing happens on the calling thread; all view changes are posted to the UI thread,
 * either as UserFragment2$48$1 with the first group's fields or as UserFragment2$48$2 to hide the
 * row.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment2$48 implements INetResponse {
    final UserFragment2 fragment;

    UserFragment2$48(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray array = jsonObject.getJsonArray("group_list");
            // A missing array returns without posting anything, so the row keeps its current
            // visibility. The error path and the empty-array path instead fall through and hide
            // it.
            if (array == null) {
                return;
            }
            JsonObject[] jsonObjectArr = new JsonObject[array.size()];
            // Every element is cast to JsonObject through copyTo, so the array is expected to hold
            // only objects.
            array.copyTo(jsonObjectArr);
            if (array != null && array.size() > 0) {
                // Only index 0 is read. With three groups, the second and third are ignored here.
                String string = jsonObjectArr[0].getString("group_name");
                // getNum results are narrowed to int for the flag and the type; the id keeps its
                // full long value.
                int joined = (int) jsonObjectArr[0].getNum("has_already_joined");
                long id = jsonObjectArr[0].getNum("group_id");
                int gtype = (int) jsonObjectArr[0].getNum("group_type");
                this.fragment.runOnUiThread(new UserFragment2$48$1(this, string, joined, id, gtype));
                return;
            }
        }
        // This is reached when the response has an error or the array is empty, and it hides the
        // group row.
        this.fragment.runOnUiThread(new UserFragment2$48$2(this));
    }
}
