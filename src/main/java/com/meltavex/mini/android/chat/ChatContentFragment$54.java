package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$54 implements View.OnClickListener {
    private ChatContentFragment fragment;

    ChatContentFragment$54(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the fragment's static action handler.
        ChatContentFragment.onActionClick(this.fragment);
    }
}
