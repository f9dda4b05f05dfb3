package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import android.view.View;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.android.utils.Methods;
import java.util.ArrayList;

/**
 * Reply to a school search by name. Each university_list entry reads "id,name"; the names replace
 * the shown results and the ids go to searchResults at the same index.
 */
class FindOtherSchoolFriendsFragment$25 implements INetResponse {
    final FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$25(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue value) {
        if (!(value instanceof JsonObject) || !Methods.noError(request, (JsonObject) value)) {
            return;
        }
        JsonArray universityList = ((JsonObject) value).getJsonArray("university_list");
        if (universityList == null) {
            return;
        }
        final ArrayList<String> names = new ArrayList<String>();
        final ArrayList<Long> ids = new ArrayList<Long>();
        for (JsonValue item : universityList.toArray()) {
            String[] split = item.toString().split(",", 2);
            if (split.length == 2 && TextUtils.isDigitsOnly(split[0])) {
                ids.add(Long.parseLong(split[0]));
                names.add(split[1]);
            }
        }
        this.fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.filteredSchools.clear();
                fragment.filteredSchools.addAll(names);
                fragment.searchResults.clear();
                fragment.searchResults.addAll(ids);
                fragment.schoolAdapter.notifyDataSetChanged();
                fragment.schoolResultList.setVisibility(View.VISIBLE);
                fragment.schoolListView.setVisibility(View.GONE);
            }
        });
    }
}
