package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivitiesFragment;

/**
 * 点新活动数：打开本群的活动列表。
 */
class ChatContentFragment$CountClickListener implements View.OnClickListener {
    private final ChatContentFragment fragment;

    ChatContentFragment$CountClickListener(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        LbsGroupActivitiesFragment.openRoomById(this.fragment.activity, this.fragment.mUserId, false, "ggal-chat");
    }
}
