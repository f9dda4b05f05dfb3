package com.meltavex.mini.android.loginfree;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Login listener. On failure it closes progressDialog if open and toasts the message. On success
 * it starts the account task. onLoginResponse does nothing.
 */
class RecommendFriendsFragment$22 implements LoginStatusListener {
    RecommendFriendsFragment fragment;

    RecommendFriendsFragment$22(final RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public final void onLoginFailed(long errorCode, String message, String description) {
        if (this.fragment.progressDialog.isShowing()) {
            this.fragment.progressDialog.dismiss();
        }
        Methods.showToast(message, false);
    }

    @Override
    public final void onLoginResponse(INetRequest request, JsonValue response) {
    }

    @Override
    public final void onLoginSuccess() {
        new RecommendFriendsFragment$setRenrenAccountManagerrTask(this.fragment, (byte) 0).execute(new Void[0]);
    }
}
