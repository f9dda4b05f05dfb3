/*
 * Handles the gag response for the target model given at construction. Success needs both
 * LiveMethods.noError and a result of 1: it shows a success toast, stores 1 in ranking and posts
 * updateMuteLabel. Any other outcome shows a retry toast and leaves the model unchanged.
 */
package com.meltavex.mini.android.live.manager;

import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ManagerDialog$7 implements INetResponse {
    private ManagerDialog dialog;
    private LiveRoomAudienceModel model;

    ManagerDialog$7(ManagerDialog dialog, LiveRoomAudienceModel model) {
        this.dialog = dialog;
        this.model = model;
    }

    public final void onResponse(INetRequest request, JsonValue obj) {
        final JsonObject json = (JsonObject) obj;
        if (LiveMethods.noError(request, json)) {
            final long result = json.getLong("result");
            if (result == 1) {
                // 禁言成功，对本地的model重新赋值
                Methods.showToast("禁言成功", false);
                // Ranking 1 is the value that the labels and both click checks treat as muted.
                model.ranking = (int) result;
                dialog.updateMuteLabel();
            } else {
                Methods.showToast("禁言失败，请重试", false);
            }
        } else {
            Methods.showToast("禁言失败，请重试", false);
        }
    }
}
