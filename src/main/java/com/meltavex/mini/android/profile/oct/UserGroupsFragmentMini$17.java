/*
 * Handles the reply to the profile-info request. On success, it writes the relation counters and
 * basic profile fields directly on the calling thread, then posts $17$1 to the UI thread with the
 * sub-objects that drive the views. A request that Methods.isRequestSuccessful rejects changes
 * nothing.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$17 implements INetResponse{

    final UserGroupsFragmentMini fragment;

    UserGroupsFragmentMini$17(UserGroupsFragmentMini userGroupsFragmentMini) {
        this.fragment = userGroupsFragmentMini;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // Assumes the value is a JSON object. Any other JsonValue type would throw a
        // ClassCastException at this cast.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.isRequestSuccessful(iNetRequest, jsonObject)) {
            // These must be stored before $17$1 is posted, because it reads leftCount, rightCount
            // and followStatus to choose which buttons to show.
            this.fragment.leftCount = (int) jsonObject.getNum("is_friend");
            this.fragment.rightCount = (int) jsonObject.getNum("has_followed");
            this.fragment.profile.followStatus = (int) jsonObject.getNum("follow_status");
            this.fragment.profile.hasRequest = (int) jsonObject.getNum("has_request");
            this.fragment.profile.shareFriendCount = jsonObject.getNum("share_friend_count");
            // A missing gender key becomes -1, which $17$1 treats as unknown and uses to hide the
            // gender views.
            this.fragment.profile.gender = (int) jsonObject.getNumOrDefault("gender", -1L);
            this.fragment.profile.largeUrl = jsonObject.getString("large_url");
            this.fragment.profile.isDefaultHead = (int) jsonObject.getNum("is_default_head");
            int albumCount = (int) jsonObject.getNum("album_count");
            JsonObject educationWork = jsonObject.getJsonObject("recent_education_work");
            JsonObject userSign = jsonObject.getJsonObject("user_sign");
            JsonObject birth = jsonObject.getJsonObject("birth");
            JsonObject schoolList = jsonObject.getJsonObject("school_list");
            JsonArray newPhotos = jsonObject.getJsonArray("new_photos");
            // The whole reply is passed as userInfo. Each sub-object may be null, and $17$1 checks
            // each one before use.
            this.fragment.runOnUiThread(new UserGroupsFragmentMini$17$1(this, jsonObject, educationWork, birth, userSign, albumCount, newPhotos, schoolList));
        }
    }
}
