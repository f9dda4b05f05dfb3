/*
 * Click handler that branches on whether the fragment holds login-free items. If it does, it
 * starts InputPhoneFragment through TerminalIndependenceActivity.startWithFlags. If it does not,
 * it posts the more-friends tip toast to the UI thread instead.
 */
package com.meltavex.mini.android.loginfree;

import android.view.View;

import com.meltavex.mini.android.loginfree.register.InputPhoneFragment;
import com.meltavex.mini.android.ui.base.TerminalIndependenceActivity;

class RecommendFriendsFragment$8 implements View.OnClickListener {
    private RecommendFriendsFragment fragment;

    RecommendFriendsFragment$8(RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.loginFreeItems != null) {
            TerminalIndependenceActivity.startWithFlags(this.fragment.activity, InputPhoneFragment.class, true, false, -1);
        } else {
            this.fragment.runOnUiThread(new RecommendFriendsFragment$8$1(this));
        }
    }
}
