/*
 * Handles the reply to a comment delete request. It first re-enables deleting; then, for a
 * successful reply with result 1, it hands the list update to the UI thread. Any other object
 * reply shows the server's error_msg, or a default delete-failed toast when error_msg is empty.
 */
package com.meltavex.mini.android.ui;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class CampusNoteDetailFragement$43 implements INetResponse {
    final CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$43(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        String str;
        // This is set before any checks, so deleting is unlocked for every reply, including
        // replies that are not JSON objects.
        CampusNoteDetailFragement.setCanDeleteComment(this.fragment, true);
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            jsonObject.toJsonString();
            // A successful request whose result is not 1, such as 0, still counts as a failed
            // delete.
            if (Methods.isRequestSuccess(iNetRequest, jsonObject)) {
                if (jsonObject.getNum("result") == 1) {
                    this.fragment.getHostActivity().runOnUiThread(new CampusNoteDetailFragement$43$1(this));
                    return;
                }
                // Show the server's error message, or a default one when it is missing
                if (jsonObject == null || TextUtils.isEmpty(str = jsonObject.getString("error_msg"))) {
                    str = "删除失败";
                }
                Methods.showToast(str, false, true);
                return;
            }
            // Reached when the request itself did not succeed; the toast text is chosen the same
            // way as above.
            if (jsonObject == null || TextUtils.isEmpty(str = jsonObject.getString("error_msg"))) {
                str = "删除失败";
            }
            Methods.showToast(str, false, true);
        }
    }
}
