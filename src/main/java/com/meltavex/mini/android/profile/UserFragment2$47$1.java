/*
 * Runs on the UI thread after a group-list response arrives and turns the response's group_list
 * array into ProfileGroups entries for the fragment to display. When the profile shown is the
 * user's own, the whole response object is also written to the PROFILE_GROUP cache under the
 * profile uid. GetProfileCacheTask reads that same cache entry back on a later load.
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

class UserFragment2$47$1 implements Runnable {
    private UserFragment2$47 owner;
    private JsonValue responseValue;
    private INetRequest netRequest;

    UserFragment2$47$1(UserFragment2$47 owner, JsonValue value, INetRequest request) {
        this.owner = owner;
        this.responseValue = value;
        this.netRequest = request;
    }

    @Override // java.lang.Runnable
    public void run() {
        JsonObject obj = (JsonObject) responseValue;
        // If the response carries an error or the fragment's canOperate flag is false, nothing is
        // done: neither the display nor the cache is touched.
        if (Methods.noError(netRequest, obj) && this.owner.fragment.canOperate) {
            JsonArray array = obj.getJsonArray("group_list");
            ArrayList<ProfileGroups> list = new ArrayList<>();
            if (array != null && array.size() > 0) {
                int size = array.size();
                for (int i = 0; i < size; i++) {
                    // Null elements are skipped, so an array of three entries with one null yields
                    // two groups.
                    JsonObject obj2 = (JsonObject) array.get(i);
                    if (obj2 != null) {
                        ProfileGroups profileGroups = new ProfileGroups();
                        profileGroups.parse(obj2);
                        list.add(profileGroups);
                    }
                }
            }
            // This is called even when the list is empty, for example when group_list is missing
            // or has no elements.
            UserFragment2.showProfileGroupsFor(this.owner.fragment, list);
            if (this.owner.fragment.isSelf) {
                // The full response object is stored, not just the array, keyed by the uid as a
                // string. This is the shape the cache task later parses, including
                // private_group_Num.
                JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_GROUP, String.valueOf(this.owner.fragment.profileModel.uid), obj);
            }
        }
    }
}
