/*
 * Network callback for the visitor list that decides whether new visitors arrived and updates the
 * stored counts and the fragment. It compares the first parsed visitor's time with
 * VisitorIncSyncUtil's last incremental update time. Each outcome posts one of the $17$n runnables
 * to the UI thread. On a successful response the profile's visitorCount is set to the response
 * count in every branch.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.TextUtils;

import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class UserGroupsFragment2015$17 implements INetResponse {
    final UserGroupsFragment2015 fragment;

    UserGroupsFragment2015$17(UserGroupsFragment2015 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            System.currentTimeMillis();
            int count = (int) jsonObject.getNum("count");
            this.fragment.runOnUiThread(new UserGroupsFragment2015$17$1(this, count));
            // Both stored numbers are read before setVisitorNum below overwrites the visitor
            // number, so the delta uses the previous total.
            int visitorNum = VisitorIncSyncUtil.getVisitorNum();
            int recentlyVisitorNum = VisitorIncSyncUtil.getRecentlyVisitorNum();
            ArrayList<ProfileVisitor> parseVisitors = VisitorIncSyncUtil.parseVisitors(jsonObject);
            if (parseVisitors.size() <= 0) {
                this.fragment.runOnUiThread(new UserGroupsFragment2015$17$5(this));
            } else {
                long incVisitorUpdateTime = VisitorIncSyncUtil.getIncVisitorUpdateTime();
                // Only the first parsed visitor's time and head URL decide which branch runs.
                ProfileVisitor profileVisitor = parseVisitors.get(0);
                long visitTime = profileVisitor.time;
                if (visitTime < incVisitorUpdateTime) {
                    this.fragment.runOnUiThread(new UserGroupsFragment2015$17$4(this));
                } else {
                    VisitorIncSyncUtil.setVisitorNum(count);
                    if (TextUtils.isEmpty(profileVisitor.headUrl)) {
                        this.fragment.runOnUiThread(new UserGroupsFragment2015$17$3(this));
                    } else {
                        // The recent count grows by the change in total. For example, a stored
                        // total of 10, a recent count of 2 and a new count of 13 give 2 + (13 -
                        // 10) = 5.
                        UserGroupsFragment2015.access$8700(this.fragment, false, true, false, profileVisitor.headUrl, count, recentlyVisitorNum + (count - visitorNum));
                        UserGroupsFragment2015.syncVisitorUid(visitTime);
                        // On the first app visit the recent count is reset to 0, after the value
                        // above has already been passed on.
                        if (VisitorIncSyncUtil.isFirstVisitApp()) {
                            VisitorIncSyncUtil.setRecentlyVisitorNum(0);
                            VisitorIncSyncUtil.setFirstVisitApp(false);
                        }
                        this.fragment.runOnUiThread(new UserGroupsFragment2015$17$2(this));
                    }
                }
            }
            this.fragment.profileModel.visitorCount = count;
            return;
        }
        this.fragment.runOnUiThread(new UserGroupsFragment2015$17$6(this));
    }
}
