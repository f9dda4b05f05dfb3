/*
 * Receives the emotion response and defers all handling to ProfileInfoFragment$19$1 through
 * runOnUiThread, so the fragment's views are touched only from the UI thread.
 */
package com.meltavex.mini.android.profile.info;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

final class ProfileInfoFragment$19 implements INetResponse {
    final ProfileInfoFragment fragment;

    ProfileInfoFragment$19(ProfileInfoFragment profileInfoFragment) {
        this.fragment = profileInfoFragment;
    }

    @Override
    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
        this.fragment.runOnUiThread(new ProfileInfoFragment$19$1(this, jsonValue, iNetRequest));
    }
}
