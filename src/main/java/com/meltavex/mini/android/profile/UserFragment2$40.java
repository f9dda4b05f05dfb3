/*
 * Handles a cover reply. On success it builds a CoverModel, saves the image at coverPath to the
 * disk cache under imgLarge when a path is set, and clears the cover selection. It then updates
 * the cached profile model and posts message 5. For the user's own profile the raw reply is also
 * saved as the cover cache. On failure it shows any server error message and posts message 4.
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

class UserFragment2$40 implements INetResponse {
    private UserFragment2 fragment;

    UserFragment2$40(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject json = (JsonObject) jsonValue;
        if (Methods.noError(iNetRequest, json)) {
            this.fragment.coverModel = new CoverModel(json);
            if (!TextUtils.isEmpty(this.fragment.coverPath)) {
                RecyclingUtils.saveOuterImageToDiskCache(this.fragment.coverPath, this.fragment.coverModel.imgLarge);
            }
            this.fragment.coverView.setSelectedCover(false);
            this.fragment.coverModel.toString();
            this.fragment.profileDataHelper.updateCachedModel(this.fragment.profileModel);
            this.fragment.mHandler.sendEmptyMessage(5);
            if (this.fragment.isSelf) {
                // The cache file is named by the profile's uid, so each user has a separate cover
                // cache.
                JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, String.valueOf(this.fragment.profileModel.uid), json);
                return;
            }
            return;
        }
        if (json != null) {
            Methods.showToast(json.getString("error_msg"), false);
        }
        // Message 4 is posted even when json is null, so every failed reply reaches the handler.
        this.fragment.mHandler.sendEmptyMessage(4);
    }
}
