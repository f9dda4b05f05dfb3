/*
 * Response callback for the gift-list request: both outcomes are posted to the activity's UI
 * thread with runOnUiThread, since the follow-up work changes views; success hands the JSON object
 * to ProfileReceivePrivateGiftFragment$1$1, and failure runs
 * ProfileReceivePrivateGiftFragment$1$2, which ignores the error value.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileReceivePrivateGiftFragment$1 extends INetResponseWrapper {
    final ProfileReceivePrivateGiftFragment fragment;

    ProfileReceivePrivateGiftFragment$1(ProfileReceivePrivateGiftFragment profileReceivePrivateGiftFragment) {
        this.fragment = profileReceivePrivateGiftFragment;
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
        this.fragment.getBaseActivity().runOnUiThread(new ProfileReceivePrivateGiftFragment$1$1(this, jsonObject));
    }

    @Override // com.meltavex.mini.net.INetResponseWrapper
    public final void onErrorResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.getBaseActivity().runOnUiThread(new ProfileReceivePrivateGiftFragment$1$2(this));
    }
}
