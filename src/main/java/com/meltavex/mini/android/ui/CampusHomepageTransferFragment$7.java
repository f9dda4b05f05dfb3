/*
 * Handles the school-info response. A non-object or failed response clears schoolLoaded and shows
 * the retry view; a server-reported failure also shows an error toast. A good response is passed
 * to DataParser.parseSchoolInfo, and the screen for the campus status is then chosen on the UI
 * thread.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.DataParser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CampusHomepageTransferFragment$7 implements INetResponse {
    private CampusHomepageTransferFragment fragment;

    CampusHomepageTransferFragment$7(CampusHomepageTransferFragment campusHomepageTransferFragment) {
        this.fragment = campusHomepageTransferFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        // A null value and a non-object value both take this branch.
        if (jsonValue == null || !(jsonValue instanceof JsonObject)) {
            this.fragment.schoolLoaded = false;
            CampusHomepageTransferFragment.showRetryOnUiThread(this.fragment);
            return;
        }
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.checkResponse(jsonObject, false)) {
            this.fragment.schoolLoaded = false;
            CampusHomepageTransferFragment.showRetryOnUiThread(this.fragment);
            this.fragment.showErrorMessage(jsonObject);
            return;
        }
        new StringBuilder("学校信息：").append(jsonObject.toJsonString());
        // Parsing happens before the UI task is queued, so the task runs after the parse call has
        // returned.
        DataParser.parseSchoolInfo(jsonObject);
        CampusHomepageTransferFragment.showStatusViewOnUiThread(this.fragment);
        // The flag is raised only on this success path. onStart and the retry click read it to
        // decide whether school info must be fetched again.
        this.fragment.schoolLoaded = true;
    }
}
