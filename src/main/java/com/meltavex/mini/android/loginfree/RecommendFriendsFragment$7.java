package com.meltavex.mini.android.loginfree;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

/**
 * Submits the trimmed input only when a user id is set (Variables.user_id). Otherwise the click is ignored.
 */
class RecommendFriendsFragment$7 implements View.OnClickListener {
    RecommendFriendsFragment fragment;

    RecommendFriendsFragment$7(final RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public void onClick(View view) {
        if (Variables.user_id != 0) {
            this.fragment.inputText = this.fragment.inputEdit.getText().toString().trim();
            this.fragment.submit(String.valueOf(Variables.user_id), this.fragment.inputText);
        }
    }
}
