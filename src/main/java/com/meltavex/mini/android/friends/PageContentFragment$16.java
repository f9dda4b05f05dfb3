/*
 * Handles the visitor-count response for the fragment. On success it reads the server count, the
 * stored visitor and recent-visitor numbers, and the parsed visitor list. It then decides from the
 * newest visitor whether to save new state and show the badge, or only redraw it. Exactly one
 * runnable is posted to the UI thread in each case, and on failure only a redraw is posted.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;

import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

class VisitorCountResponse implements INetResponse {
    final PageContentFragment fragment;

    VisitorCountResponse(PageContentFragment pageContentFragment) {
        this.fragment = pageContentFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        Runnable runnable;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, jsonObject)) {
            int count = (int) jsonObject.getNum("count");
            int visitorNum = VisitorIncSyncUtil.getVisitorNum();
            int recentlyVisitorNum = VisitorIncSyncUtil.getRecentlyVisitorNum();
            ArrayList<ProfileVisitor> parseVisitors = VisitorIncSyncUtil.parseVisitors(jsonObject);
            // An empty visitor list skips every stored update and only redraws the badge.
            if (parseVisitors.size() > 0) {
                long incVisitorUpdateTime = VisitorIncSyncUtil.getIncVisitorUpdateTime();
                ProfileVisitor profileVisitor = parseVisitors.get(0);
                // The count is stored only when the first parsed visitor is at least as new as the
                // last incremental update time.
                if (profileVisitor.time >= incVisitorUpdateTime) {
                    VisitorIncSyncUtil.setVisitorNum(count);
                    if (!TextUtils.isEmpty(profileVisitor.headUrl)) {
                        // The new recent-visitor figure is the growth since the stored number plus
                        // the old recent number. For example, count 20, stored 15 and recent 3
                        // give (20 - 15) + 3 = 8.
                        PageContentFragment.saveVisitorState(this.fragment, false, true, false, profileVisitor.headUrl, count, (count - visitorNum) + recentlyVisitorNum);
                        // On the first app visit the recent number is reset to 0 after the save,
                        // so the value just saved still includes the old recent number.
                        if (VisitorIncSyncUtil.isFirstVisitApp()) {
                            VisitorIncSyncUtil.setRecentlyVisitorNum(0);
                            VisitorIncSyncUtil.setFirstVisitApp(false);
                        }
                        runnable = new VisitorCountShowRunnable(this);
                    } else {
                        runnable = new VisitorRefreshRunnable(this);
                    }
                } else {
                    runnable = new VisitorRefreshOnTimeRunnable(this);
                }
            } else {
                runnable = new VisitorRefreshNoListRunnable(this);
            }
            this.fragment.runOnUiThread(runnable);
            // visitorCount is updated on every success branch, even when the stored visitor number
            // was not changed.
            this.fragment.visitorCount = count;
            return;
        }
        this.fragment.runOnUiThread(new VisitorErrorRefreshRunnable(this));
    }
}
