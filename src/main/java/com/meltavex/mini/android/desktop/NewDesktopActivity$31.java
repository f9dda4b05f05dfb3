/*
 * Handles the current user's profile reply and copies a few profile values into the Variables
 * globals and into UploadImageUtil's VIP cache. On an error it falls back to the profile stored
 * for Variables.user_id, if there is one, and stops. On success it parses the reply, copies the
 * same values, saves the raw JSON under the parsed user's id, updates the cached model, and then
 * posts NewDesktopActivity$31$1 to the UI thread. The runnable is posted on every successful
 * reply, even when parsing returns null.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$31 implements INetResponse {
    final NewDesktopActivity activity;

    NewDesktopActivity$31(NewDesktopActivity newDesktopActivity) {
        this.activity = newDesktopActivity;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        String jasoncachetype;
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (!Methods.noError(request, jsonObject)) {
            ProfileModel loadModelById = ProfileDataHelper.getInstance().loadModelById(this.activity.mContext, Variables.user_id);
            if (loadModelById != null) {
                // Only a vipStatus of 1 counts as VIP; any other value, for example 0 or 2, sets
                // false.
                Variables.isVip = loadModelById.vipStatus == 1;
                Variables.loadedVersion = loadModelById.loadedVersion;
                Variables.needsRelogin = loadModelById.needsRelogin;
                Variables.isTablet = loadModelById.isTablet;
                Variables.isFirstLaunch = loadModelById.gender == 1;
                // Keeps UploadImageUtil's copy in step with Variables.isVip.
                UploadImageUtil.setVipCached(Variables.isVip);
                return;
            }
            return;
        }
        ProfileModel parseModelSimple = ProfileDataHelper.getInstance().parseModelSimple(jsonObject);
        if (parseModelSimple != null) {
            // The same copying as the fallback above, here from the freshly parsed model.
            Variables.isVip = parseModelSimple.vipStatus == 1;
            Variables.loadedVersion = parseModelSimple.loadedVersion;
            Variables.needsRelogin = parseModelSimple.needsRelogin;
            Variables.isTablet = parseModelSimple.isTablet;
            Variables.isFirstLaunch = parseModelSimple.gender == 1;
            UploadImageUtil.setVipCached(Variables.isVip);
        }
        if (parseModelSimple != null) {
            jasoncachetype = JasonFileUtil$JASONCACHETYPE.PROFILE_USER;
            // The cache key is the parsed model's uid, not Variables.user_id.
            JasonFileUtil.saveJsonCache(jasoncachetype, String.valueOf(parseModelSimple.uid), jsonObject);
            ProfileDataHelper.getInstance().updateCachedModel(parseModelSimple);
        }
        this.activity.runOnUiThread(new NewDesktopActivity$31$1(this));
    }
}
