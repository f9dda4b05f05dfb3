/*
 * Receives the reply to a nearby-users request and routes it to UI-thread tasks. The progress-bar
 * task is always posted first, followed by a success, network-error or other-error task chosen by
 * the parsed result. The request's options are captured at construction, so the success task
 * applies and stores exactly the conditions this reply was fetched with.
 */
package com.meltavex.mini.android.friends;

import android.util.Pair;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FindOtherSchoolFriendsFragment$18 implements INetResponse {
    final FindOtherSchoolFriendsFragment fragment;
    /**
     * Written to SettingManager as the cache time, and only when the first page is cached.
     */
    private long cacheTime;
    final boolean clearList;
    final int sexCondition;
    final int classCondition;
    final String hometownCondition;

    FindOtherSchoolFriendsFragment$18(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment, long time, boolean clear, int sex, int classYear, String hometown) {
        this.fragment = findOtherSchoolFriendsFragment;
        this.cacheTime = time;
        this.clearList = clear;
        this.sexCondition = sex;
        this.classCondition = classYear;
        this.hometownCondition = hometown;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue value) {
        this.fragment.runOnUiThread(new FindOtherSchoolFriendsFragment$18$1(this));
        Pair<BaseFindSchoolFriendsFragment$NoErrorResult, JsonObject> parseResult = BaseFindSchoolFriendsFragment.parseResult(value);
        switch (parseResult.first) {
            case NOERROR:
                // The reply is parsed here and the parsed data is handed to the success task,
                // which alone alters the fragment's lists.
                FindOtherSchoolFriendsFragment$NearbyUserResponseData responseData = FindOtherSchoolFriendsFragment$NearbyUserResponseData.parse(parseResult.second);
                // cache only the first page
                if (this.fragment.currentPage == -1) {
                    // The check runs before the success task is posted, so currentPage still holds
                    // -1 for a first page. The raw JSON is cached together with the school name,
                    // time, user id and school id it belongs to.
                    SettingManager.getInstance().setCachedNearbyResponse(parseResult.second.toJsonString());
                    SettingManager.getInstance().setCachedSchoolName(this.fragment.schoolName);
                    SettingManager.getInstance().setCacheTime(this.cacheTime);
                    SettingManager.getInstance().setCachedUserId(Long.valueOf(this.fragment.savedUserId));
                    SettingManager.getInstance().setCachedSchoolId(this.fragment.savedSchoolIdCache);
                }
                this.fragment.runOnUiThread(new FindOtherSchoolFriendsFragment$18$2(this, responseData));
                break;
            case NETWORKERROR:
                this.fragment.runOnUiThread(new FindOtherSchoolFriendsFragment$18$3(this));
                break;
            default:
                this.fragment.runOnUiThread(new FindOtherSchoolFriendsFragment$18$4(this));
                break;
        }
    }
}
