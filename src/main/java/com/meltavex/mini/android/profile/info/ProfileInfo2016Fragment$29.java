/*
 * Handles the main profile response. On success it parses a new profileModel, caches it when the
 * profile is the user's own, and posts 100. On a server error it posts 101 with the response
 * attached. A null response posts nothing, so no branch of the handler runs.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Message;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileInfo2016Fragment$29 implements INetResponse {
    private ProfileInfo2016Fragment fragment;

    ProfileInfo2016Fragment$29(ProfileInfo2016Fragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        if (jsonObject != null) {
            if (Methods.noError(iNetRequest, jsonObject)) {
                this.fragment.profileModel = this.fragment.profileDataHelper.parseModel(jsonObject, null);
                // For the user's own profile, the model is stored in the data helper, in the info
                // cache and in a JSON file keyed by the current user id, all before the handler is
                // told to redraw.
                if (this.fragment.isMe) {
                    this.fragment.profileDataHelper.updateCachedModel(this.fragment.profileModel);
                    this.fragment.profileInfoCache.setModel(this.fragment.profileModel);
                    JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE_INFO, String.valueOf(Variables.user_id), jsonObject);
                }
                this.fragment.mHandler.sendEmptyMessage(100);
                return;
            }
            // The raw response travels in obj because the handler's 101 branch passes it to
            // Methods.isNetworkError to decide whether to show the network-error view.
            Message message = new Message();
            message.what = 101;
            message.obj = jsonObject;
            this.fragment.mHandler.sendMessage(message);
        }
    }
}
