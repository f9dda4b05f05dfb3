/*
 * Handles the earnings-count reply. When Methods.noError accepts it, earning_count is stored on
 * the fragment and passed to VisitorIncSyncUtil.setLastEarningTime; on an error earningCount keeps
 * its previous value.
 */
package com.meltavex.mini.android.reward;

import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Date;

class MyProfitFragment$1 implements INetResponse {
    private MyProfitFragment fragment;

    MyProfitFragment$1(MyProfitFragment myProfitFragment) {
        this.fragment = myProfitFragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject)) {
            this.fragment.earningCount = jsonObject.getString("earning_count");
            // Date and count are joined with no separator: today's day, formatted as yyyy-MM-dd,
            // is followed directly by the count, such as 0.0000.
            VisitorIncSyncUtil.setLastEarningTime(this.fragment.syncDateFormat.format(new Date()) + this.fragment.earningCount);
        }
    }
}
