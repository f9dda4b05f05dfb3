package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * The profile of the page's user: it is cached under the uid for offline starts (see
 * GetProfileCacheTask) and then applied.
 */
class UserGroupsFragment2016$10 implements INetResponse {
    private UserGroupsFragment2016 fragment;

    UserGroupsFragment2016$10(UserGroupsFragment2016 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        JsonObject result = (JsonObject) response;
        if (Methods.noError(request, result, false)) {
            JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, String.valueOf(this.fragment.profileModel.uid), result);
            // Parsed on the UI thread, where the title bar and header read the same model.
            this.fragment.runOnUiThread(() -> this.fragment.onProfileLoaded(result));
        }
    }
}
