/*
 * Broadcast receiver that finishes the fragment's activity when it receives any intent with a
 * non-null action, but only while fromType is 3; for any other fromType value, the broadcast is
 * ignored and the screen stays open.
 */
package com.meltavex.mini.android.loginfree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.utils.Methods;

class RecommendFriendsFragment$6 extends BroadcastReceiver {
    private RecommendFriendsFragment fragment;

    RecommendFriendsFragment$6(RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && this.fragment.fromType == 3) {
            Methods.log(this, "tag", "关闭免登录好友推荐广播" + this.fragment.fromType);
            this.fragment.activity.finish();
        }
    }
}
