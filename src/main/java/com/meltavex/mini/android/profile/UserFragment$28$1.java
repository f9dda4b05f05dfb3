/*
 * Applies a fetched cover response on the UI thread, where UserFragment$28 posts it. On success it
 * replaces coverModel, shows it in the cover view and stores it in profileModel. For the user's
 * own profile it also sets isPhotoLoading and saves the JSON to the file cache under the uid. On
 * failure nothing changes.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserFragment$28$1 implements Runnable {
    private INetRequest request;
    private JsonValue value;
    /**
     * The response callback, kept so its fragment field can be reached.
     */
    private UserFragment$28 callback;

    UserFragment$28$1(UserFragment$28 userFragment$28, JsonValue jsonValue, INetRequest iNetRequest) {
        this.callback = userFragment$28;
        this.value = jsonValue;
        this.request = iNetRequest;
    }

    @Override // java.lang.Runnable
    public void run() {
        JsonObject jsonObject = (JsonObject) this.value;
        // The null check sits next to isResponseOk, so a null value never reaches the CoverModel
        // constructor.
        if (Methods.isResponseOk(this.request, jsonObject) && jsonObject != null) {
            this.callback.fragment.coverModel = new CoverModel(jsonObject);
            this.callback.fragment.coverView.setCoverInfo(this.callback.fragment.coverModel);
            this.callback.fragment.profileModel.coverInfo = this.callback.fragment.coverModel.toString();
            if (this.callback.fragment.isOwnProfile) {
                // isPhotoLoading is set only for the user's own profile, just before that cover is
                // cached to file.
                this.callback.fragment.isPhotoLoading = true;
                JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, String.valueOf(this.callback.fragment.profileModel.uid), jsonObject);
            }
        }
    }
}
