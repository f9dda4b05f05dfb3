/*
 * Handles the week-star query reply. When the reply passes Methods.noError and its isPop value is
 * not zero, Gson parses the whole reply into WeekStarDialogDataBean, which is passed to
 * NewDesktopActivity$3$1 on the UI thread.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.gsonbean.WeekStarDialogDataBean;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gson.GsonUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$3 implements INetResponse {
    final NewDesktopActivity activity;
    /**
     * Passed on to NewDesktopActivity$3$1, which marks this key as shown.
     */
    final String weekStarKey;

    NewDesktopActivity$3(NewDesktopActivity newDesktopActivity, String weekStarKey) {
        this.activity = newDesktopActivity;
        this.weekStarKey = weekStarKey;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        // The reply is handled as a JsonObject; any other kind of value fails this cast.
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            // An isPop of 0 stops here; any other value, for example 1, goes on to show the
            // dialog.
            if (((int) jsonObject.getNum("isPop")) == 0) {
                return;
            }
            WeekStarDialogDataBean weekStarDialogDataBean = GsonUtils.fromJson(jsonObject.toJsonString(), WeekStarDialogDataBean.class);
            this.activity.runOnUiThread(new NewDesktopActivity$3$1(this, weekStarDialogDataBean));
        }
    }
}
