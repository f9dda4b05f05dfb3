/*
 * Parses the guard list response into GuardUserInfoMode records, appends them to the fragment's
 * guardList and then schedules the UI refresh through the fragment.
 */
package com.meltavex.mini.android.profile.guard;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class GuardListLoadCallback implements INetResponse {
    private GuardListFragment fragment;

    GuardListLoadCallback(GuardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // When Methods.noError rejects the response nothing is added, but the refresh still runs,
        // so the progress bar is dismissed and the empty view is shown.
        if (Methods.noError(iNetRequest, jsonObject)) {
            JsonArray jsonArray = jsonObject.getJsonArray("guardInfolist");
            if (jsonArray != null && jsonArray.size() != 0) {
                JsonObject[] vsArray = new JsonObject[jsonArray.size()];
                // Copies the array into JsonObject slots; null slots and records for which
                // fromJson returns null are skipped.
                jsonArray.copyTo(vsArray);

                for (JsonObject mode : vsArray) {
                    if (mode != null) {
                        GuardUserInfoMode mode2 = GuardUserInfoMode.fromJson(mode);
                        // Records with diffTime 0 are dropped, so formatRemainingTime's zero case
                        // is not reached for loaded rows.
                        if (mode2 != null && mode2.diffTime != 0) {
                            this.fragment.guardList.add(mode2);
                        }
                    }

                }
            }
        }
        this.fragment.scheduleRefresh();
    }
}
