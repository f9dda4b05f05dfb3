/*
 * Applies a group-list response to the profile's groups section; UserFragment$46 posts it to the
 * UI thread. Entries from group_list are parsed into ProfileGroups and placeholders are appended
 * for the private count. The list is then sorted by UserFragment$46$1$1 and handed to
 * groupsAdapter. An empty result hides the section, while a failed response hides it only if the
 * adapter holds nothing yet. For the user's own profile the raw response is written to the
 * PROFILE_GROUP cache, which UserFragment$GetProfileCacheTask reads back later.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.profile.innerlist.ProfileGroups;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Collections;
import android.view.View;

class UserFragment$46$1 implements Runnable {
    private UserFragment$46 callback;
    private JsonValue jsonValue;
    private INetRequest request;

    UserFragment$46$1(UserFragment$46 userFragment$46, JsonValue jsonValue, INetRequest request) {
        this.callback = userFragment$46;
        this.jsonValue = jsonValue;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The cast assumes the response body is a JSON object.
        JsonObject jsonObject = (JsonObject) this.jsonValue;
        if (Methods.noError(this.request, jsonObject)) {
            JsonArray groupArray = jsonObject.getJsonArray("group_list");
            ArrayList arrayList2 = new ArrayList();
            // getNum is truncated to int, and the placeholder loop below runs this many times, so
            // zero or a negative value adds no entries.
            int privateGroupCount = (int) jsonObject.getNum("private_group_Num");
            if (groupArray != null && groupArray.size() > 0) {
                int size = groupArray.size();
                for (int i = 0; i < size; i++) {
                    JsonObject jsonObject2 = (JsonObject) groupArray.get(i);
                    // Null elements are skipped, so the list can be shorter than group_list.
                    if (jsonObject2 != null) {
                        ProfileGroups profileGroups = new ProfileGroups();
                        profileGroups.parse(jsonObject2);
                        arrayList2.add(profileGroups);
                    }
                }
            }
            // private groups are shown as placeholder entries of type 3
            for (int i2 = 0; i2 < privateGroupCount; i2++) {
                ProfileGroups profileGroups2 = new ProfileGroups();
                profileGroups2.groupType = 3;
                arrayList2.add(profileGroups2);
            }
            // With no parsed groups and no private count, the whole section is hidden.
            if (arrayList2.size() == 0) {
                this.callback.fragment.groupsSection.setVisibility(View.GONE);
            } else if (arrayList2.size() > 0) {
                Collections.sort(arrayList2, new UserFragment$46$1$1(this));
                this.callback.fragment.groupsAdapter.setItems(arrayList2);
                this.callback.fragment.groupsSection.setVisibility(View.VISIBLE);
                this.callback.fragment.groupsLayout.setVisibility(View.VISIBLE);
                this.callback.fragment.groupsMoreButton.setVisibility(View.GONE);
                // Example: two parsed groups and a private count of 3 give five entries, so the
                // title ends in (5).
                this.callback.fragment.groupsTitle.setText((this.callback.fragment.isOwnProfile ? "\u6211" : this.callback.fragment.profileModel.user_name) + "\u7684\u7fa4(" + arrayList2.size() + ")");
                if (this.callback.fragment.isOwnProfile) {
                    // The cache key is the uid as a decimal string, the same key
                    // GetProfileCacheTask builds with String.valueOf.
                    JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_GROUP, String.valueOf(this.callback.fragment.profileModel.uid), jsonObject);
                }
            }
        } else if (this.callback.fragment.groupsAdapter == null || this.callback.fragment.groupsAdapter.getCount() <= 0) {
            // On an error the section is hidden only when nothing is shown yet, so groups that are
            // already bound stay visible.
            this.callback.fragment.groupsSection.setVisibility(View.GONE);
        }
    }
}
