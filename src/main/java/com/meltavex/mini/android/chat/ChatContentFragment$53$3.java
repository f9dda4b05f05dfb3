package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivitiesFragment;

class ChatContentFragment$53$3 implements View.OnClickListener {
    private ChatContentFragment$53 response;

    ChatContentFragment$53$3(ChatContentFragment$53 chatContentFragment$53) {
        this.response = chatContentFragment$53;
    }

    @Override
    public void onClick(View view) {
        // Tapping the notice title opens the activities room for mUserId.
        LbsGroupActivitiesFragment.openRoomById(this.response.fragment.getBaseActivity(), this.response.fragment.mUserId, false, "ggal-comment");
    }
}
