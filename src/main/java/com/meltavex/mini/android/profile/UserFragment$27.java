/*
 * Handles the cover upload response. On success it stores the returned cover on the fragment and
 * in the cached profile model, then posts code 10 to show it. On failure it shows the server's
 * error message when there is one and posts code 9.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$27 implements INetResponse {
    private UserFragment fragment;

    UserFragment$27(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // The cast happens before the check, so a null value reaches isResponseOk as a null
        // object.
        if (Methods.isResponseOk(iNetRequest, jsonObject)) {
            this.fragment.coverModel = new CoverModel(jsonObject);
            // An empty coverPath, for example when no local file was picked, skips the cacheAs
            // step.
            if (!TextUtils.isEmpty(this.fragment.coverPath)) {
                RecyclingUtils.cacheAs(this.fragment.coverPath, this.fragment.coverModel.imgLarge);
            }
            this.fragment.coverView.setSelectedCover(false);
            // The cover is written into profileModel as a string before the model is cached, so
            // the cached profile carries the new cover.
            this.fragment.profileModel.coverInfo = this.fragment.coverModel.toString();
            this.fragment.profileDataHelper.updateCachedModel(this.fragment.profileModel);
            this.fragment.mHandler.sendEmptyMessage(10);
            // Only the user's own cover is saved to the JSON file cache, keyed by uid as a string.
            if (this.fragment.isOwnProfile) {
                JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, String.valueOf(this.fragment.profileModel.uid), jsonObject);
                return;
            }
            return;
        }
        // A null response has no error_msg to show, so the toast is skipped, but code 9 is still
        // posted to leave edit mode.
        if (jsonObject != null) {
            Methods.showToast(jsonObject.getString("error_msg"), false);
        }
        this.fragment.mHandler.sendEmptyMessage(9);
    }
}
