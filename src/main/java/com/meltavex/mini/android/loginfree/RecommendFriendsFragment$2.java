/*
 * Logs in again after a preceding request answers. It ignores that response and waits two seconds
 * on the callback thread. It then calls ServiceProvider.login with the fragment's stored account,
 * password, verify code and extra data, passing on the wrapped INetResponse as the login handler.
 */
package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendFriendsFragment$2 implements INetResponse {
    private INetResponse response;
    RecommendFriendsFragment fragment;

    RecommendFriendsFragment$2(RecommendFriendsFragment recommendFriendsFragment, INetResponse iNetResponse) {
        this.fragment = recommendFriendsFragment;
        this.response = iNetResponse;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        try {
            Thread.sleep(2000);
            ServiceProvider.login(null, this.fragment.loginAccount, this.fragment.loginPassword, this.fragment.verifyCode, Variables.clientInfo, this.fragment.loginExtra, this.response, 581, 0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
