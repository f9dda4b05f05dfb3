package com.meltavex.mini.android.loginfree;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

/**
 * Submits the trimmed input only when Variables.userId is set. Otherwise the click is ignored.
 */
class RecommendFriendsFragment$7 implements View.OnClickListener {
    RecommendFriendsFragment fragment;

    RecommendFriendsFragment$7(final RecommendFriendsFragment recommendFriendsFragment) {
        this.fragment = recommendFriendsFragment;
    }

    @Override
    public void onClick(View view) {
        if (Variables.userId != null) {
            this.fragment.inputText = this.fragment.inputEdit.getText().toString().trim();
            this.fragment.submit(Variables.userId, this.fragment.inputText);
        }
    }
}
