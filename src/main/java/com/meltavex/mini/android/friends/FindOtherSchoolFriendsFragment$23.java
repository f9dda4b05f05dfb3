package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.android.utils.Methods;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reply to the request for the schools where the user has friends. Each school_list entry reads
 * "id,name"; the names fill the list under the school search field.
 */
class FindOtherSchoolFriendsFragment$23 implements INetResponse {
    final FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$23(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue value) {
        if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value, false)) {
            return;
        }
        JsonArray schoolList = ((JsonObject) value).getJsonArray("school_list");
        if (schoolList == null) {
            return;
        }
        final HashMap<String, Long> schools = new HashMap<String, Long>();
        final ArrayList<String> names = new ArrayList<String>();
        for (JsonValue item : schoolList.toArray()) {
            String[] split = item.toString().split(",", 2);
            // Entries whose id is not all digits are skipped.
            if (split.length == 2 && TextUtils.isDigitsOnly(split[0])) {
                schools.put(split[1], Long.parseLong(split[0]));
                names.add(split[1]);
            }
        }
        this.fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.paramsMap == null) {
                    fragment.paramsMap = new HashMap();
                }
                for (String name : names) {
                    if (!fragment.schoolNames.contains(name)) {
                        fragment.schoolNames.add(name);
                    }
                }
                fragment.paramsMap.putAll(schools);
                fragment.schoolSearchAdapter.notifyDataSetChanged();
            }
        });
    }
}
