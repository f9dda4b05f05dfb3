/*
 * Network callback for the request that ProfileStatus.deleteStatus issues. Error responses go to
 * the current activity's error handler and stop there. Otherwise a result of 1 counts as success
 * and is logged to statistics. The success or failure message is then posted, together with that
 * flag, to ProfileStatus$7$1 on the UI thread.
 */
package com.meltavex.mini.android.profile.item;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileStatus$7 implements INetResponse {
    final ProfileStatus status;

    ProfileStatus$7(ProfileStatus status) {
        this.status = status;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        String string;
        boolean z = false;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.noError(iNetRequest, jsonObject)) {
            VarComponent.getCurrentActivity().handleResponseError(jsonObject);
            return;
        }
        // Any result value other than 1 counts as failure; for example, 0 yields the failure
        // string and no broadcast.
        if (jsonObject.getLong("result") == 1) {
            z = true;
        }
        if (z) {
            StatisticsManager.logDelete(1, String.valueOf(NewsfeedEvent.DEFAULT_LIMIT), String.valueOf(this.status.mItem.getId()), String.valueOf(this.status.mItem.getType()));
        }
        if (z) {
            string = RenrenApplication.getContext().getResources().getString(2131755232);
        } else {
            string = RenrenApplication.getContext().getResources().getString(2131755279);
        }
        // The toast and broadcast are posted through runOnUiThread rather than run directly in
        // this callback.
        VarComponent.getCurrentActivity().runOnUiThread(new ProfileStatus$7$1(this, string, z));
    }
}
