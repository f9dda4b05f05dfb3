/*
 * Handles the main profile response. On success it parses the model, caches it when the profile is
 * the viewer's own and signals mHandler with 100; on error it sends 101 carrying the JSON body so
 * the handler can pick the error view.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Message;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$18 implements INetResponse {
    private ProfileInfoFragment fragment;

    ProfileInfoFragment$18(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        JsonObject jsonObject = (JsonObject) jsonValue;
        // A null response returns without sending any message, so the handler neither fills the
        // views nor dismisses the progress bar.
        if (jsonObject == null) {
            return;
        }
        if (Methods.noError(iNetRequest, jsonObject)) {
            this.fragment.profileModel = this.fragment.profileDataHelper.parseModelAuto(this.fragment.isSpecialProfile, jsonObject);
            if (this.fragment.isMyProfile) {
                this.fragment.profileDataHelper.updateCachedModel(this.fragment.profileModel);
            }
            this.fragment.mHandler.sendEmptyMessage(100);
            return;
        }
        Message message = new Message();
        message.what = 101;
        message.obj = jsonObject;
        this.fragment.mHandler.sendMessage(message);
    }
}
