/*
 * When the attached dialog is cancelled, calls stop on the shared HttpProviderWrapper instance;
 * the fragment passed to the constructor is not kept.
 */
package com.meltavex.mini.android.loginfree;

import android.content.DialogInterface;

import com.meltavex.mini.net.http.HttpProviderWrapper;

class RecommendFriendsFragment$18 implements DialogInterface.OnCancelListener {
    RecommendFriendsFragment$18(final RecommendFriendsFragment recommendFriendsFragment) {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        HttpProviderWrapper.getInstance();
        HttpProviderWrapper.getInstance().stop();
    }
}
