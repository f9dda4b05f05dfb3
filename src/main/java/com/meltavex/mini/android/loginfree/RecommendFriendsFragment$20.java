/*
 * Handles the reply of a request whose follow-up dialog needs a label and a detail string. For a
 * JSON object, it posts one of two runnables to the UI thread depending on Methods.noError, then
 * posts the dismissal runnable. A reply that is not an object posts nothing, so progressDialog
 * stays as it was.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$20 implements INetResponse {
    final RecommendFriendsFragment fragment;
    final String detail;
    final String label;

    RecommendFriendsFragment$20(RecommendFriendsFragment recommendFriendsFragment, String label, String detail) {
        this.fragment = recommendFriendsFragment;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) response;
            if (Methods.noError(request, jsonObject)) {
                this.fragment.runOnUiThread(new RecommendFriendsFragment$20$1(this, jsonObject));
            } else {
                this.fragment.runOnUiThread(new RecommendFriendsFragment$20$2(this));
            }
            // Queued after the outcome runnable, so the dismissal runs after the dialog or toast
            // has been created.
            this.fragment.runOnUiThread(new RecommendFriendsFragment$20$3(this));
        }
    }
}
