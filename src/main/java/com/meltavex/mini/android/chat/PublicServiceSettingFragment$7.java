/*
 * Response callback for the getFollowStatus call made by requestStatus; it hands the request and
 * the JSON to NetworkHandleFramework.dispatchResult with a PublicServiceSettingFragment$7$1
 * handler.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.NetworkHandleFramework;
import com.meltavex.mini.utils.json.JsonValue;

class PublicServiceSettingFragment$7 implements INetResponse {
    final PublicServiceSettingFragment fragment;

    PublicServiceSettingFragment$7(
            PublicServiceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest netRequest, JsonValue jsonObj) {
        NetworkHandleFramework.dispatchResult(netRequest, jsonObj,
                new PublicServiceSettingFragment$7$1(this));
    }
}
