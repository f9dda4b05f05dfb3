/*
 * Handles the response to a visitor query. On success it reads the total count, parses the visitor
 * list and saves the sync state if the newest visitor has a head URL. It also stores the total on
 * profileModel. Every outcome, including an error, posts a runnable to the UI thread that calls
 * refreshVisitorCount on the helper.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.text.TextUtils;

import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class Profile2016HeaderWatcherFansVisitorsHelper$6 implements INetResponse {
    final Profile2016HeaderWatcherFansVisitorsHelper helper;

    Profile2016HeaderWatcherFansVisitorsHelper$6(Profile2016HeaderWatcherFansVisitorsHelper helper) {
        this.helper = helper;
    }

    @Override
    public void response(INetRequest request, JsonValue response) {
        JsonObject responseObject = (JsonObject) response;
        if (Methods.noError(request, responseObject)) {
            int visitorCount = (int) responseObject.getNum("count");
            int newVisitorCount = VisitorIncSyncUtil.getVisitorNum();
            int oldVisitorIncCount = VisitorIncSyncUtil.getRecentlyVisitorNum();//旧的增量访客数
            ArrayList<ProfileVisitor> visitors = VisitorIncSyncUtil.parseVisitors(responseObject);

            if (visitors.size() > 0) {
                // The visitor at index 0 is taken to be the newest, and its head URL decides
                // whether the sync state is saved.
                final ProfileVisitor newestVisitor = visitors.get(0);
                if (!TextUtils.isEmpty(newestVisitor.headUrl)) {
                    // The fourth argument is the total minus VisitorIncSyncUtil's visitor number
                    // plus the old increment. For example, a count of 30, getVisitorNum of 25 and
                    // an old increment of 2 give 7.
                    helper.saveVisitorSyncState(true, newestVisitor.headUrl, visitorCount,
                            visitorCount - newVisitorCount + oldVisitorIncCount);
                    helper.activity.runOnUiThread(new Profile2016HeaderWatcherFansVisitorsHelper$6$1(this));
                } else {
                    helper.activity.runOnUiThread(new Profile2016HeaderWatcherFansVisitorsHelper$6$2(this));
                }
            } else {
                helper.activity.runOnUiThread(new Profile2016HeaderWatcherFansVisitorsHelper$6$3(this));
            }
            // The total is stored on profileModel only on success, whether or not the visitor list
            // was empty.
            helper.profileModel.visitorCount = visitorCount;
        } else {
            // On error, no sync state is saved and profileModel.visitorCount keeps its previous
            // value.
            helper.activity.runOnUiThread(new Profile2016HeaderWatcherFansVisitorsHelper$6$4(this));
        }
    }
}
