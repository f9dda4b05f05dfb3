/*
 * Handles today's earning reply. It stores the earning count on the fragment and decides whether
 * that count is new. It then posts an EarningLayoutUpdater to the UI thread to show or hide it.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;

class EarningCountResponse implements INetResponse {
    final MyWalletFragment fragment;

    EarningCountResponse(MyWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
            final JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            this.fragment.earningCount = jsonObject.getString("earning_count");
            // New means the saved marker differs from today's formatted date joined with this
            // count, and the count is neither null nor "0.0000". The total_likeEarning click saves
            // exactly that marker, so after it a reply with the same count on the same day gives
            // false.
            this.fragment.hasNewEarning = (!VisitorIncSyncUtil
                    .getLastEarningTime().equals(
                            this.fragment.dateFormat.format(new Date())
                                    + this.fragment.earningCount)
                    && this.fragment.earningCount != null && !this.fragment.earningCount
                    .equals("0.0000"));
            this.fragment.runOnUiThread(new EarningLayoutUpdater(this));
        }
    }
}
