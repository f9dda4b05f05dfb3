package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.service.ServiceProvider;

class ChatContentFragment$56 implements View.OnClickListener {
    final ChatContentFragment fragment;

    ChatContentFragment$56(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onClick(View view) {
        // Sends a block request for the current contact; the reply goes to the $56$1 handler.
        ServiceProvider.addToBlocklist(new ChatContentFragment$56$1(this), this.fragment.currentContact.userId, false);
    }
}
