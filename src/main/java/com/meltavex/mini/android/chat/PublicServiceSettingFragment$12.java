/*
 * Response callback for the deleteAccountFans call made by unfocusAccount; it hands the request
 * and the JSON to NetworkHandleFramework.dispatchResult together with a
 * PublicServiceSettingFragment$12$1 handler that reads the outcome.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.NetworkHandleFramework;
import com.meltavex.mini.utils.json.JsonValue;

class PublicServiceSettingFragment$12 implements INetResponse {
    final PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$12(PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest netRequest, JsonValue jsonObj) {
        NetworkHandleFramework.dispatchResult(netRequest, jsonObj,
                new PublicServiceSettingFragment$12$1(this));
    }
}
