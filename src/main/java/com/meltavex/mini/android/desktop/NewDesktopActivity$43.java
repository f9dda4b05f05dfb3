/*
 * Handles the visitor count response. When the server count exceeds the stored visitor number and
 * this is not the first app visit, it updates the visitor notification and then posts a red-bubble
 * refresh to the UI thread.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.profile.oct.MyTabRedBubbleHelper;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$43 implements INetResponse {
    final NewDesktopActivity desktopActivity;

    NewDesktopActivity$43(NewDesktopActivity newDesktopActivity) {
        this.desktopActivity = newDesktopActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            int count = (int) jsonObject.getNum("count");
            // Example: with a stored 10, a count of 12 updates, while a count of 10 or 8 returns
            // with nothing changed.
            if (count <= VisitorIncSyncUtil.getVisitorNum() || VisitorIncSyncUtil.isFirstVisitApp()) {
                return;
            }
            MyTabRedBubbleHelper.updateVisitorNotification(count, this.desktopActivity);
            this.desktopActivity.runOnUiThread(new NewDesktopActivity$43$1(this));
        }
    }
}
