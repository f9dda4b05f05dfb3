/*
 * Handles the sign-in status response. It stores signDay in pendingCount, marks the days of the
 * current seven-day cycle in tabBadgeCounts, and posts the dialog-building task to the UI thread
 * with the result code. A result of 1 stops right after signDay is saved, so no dialog is shown.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$4 implements INetResponse {
    final NewDesktopActivity desktopActivity;

    NewDesktopActivity$4(NewDesktopActivity newDesktopActivity) {
        this.desktopActivity = newDesktopActivity;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (Methods.noError(request, jsonObject, false)) {
            desktopActivity.pendingCount = (int) jsonObject.getNum("signDay");
            int result = (int) jsonObject.getNum("result");
            if (result == 1) {
                return;
            }
            // Example: signDay 3 gives index 2 and marks slots 0 to 2. A signDay of 7 with result
            // 0 skips the loop, so no slot is marked.
            int i = (desktopActivity.pendingCount - 1) % 7;
            if (!(desktopActivity.pendingCount % 7 == 0 && result == 0)) {
                for (int i2 = 0; i2 <= i; i2++) {
                    desktopActivity.tabBadgeCounts[i2] = 1;
                }
            }
            this.desktopActivity.runOnUiThread(new NewDesktopActivity$4$1(this, result));
        }
    }
}
