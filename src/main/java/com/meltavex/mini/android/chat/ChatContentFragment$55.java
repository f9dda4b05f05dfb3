package com.meltavex.mini.android.chat;

import android.view.View;

/**
 * Listener with no action; clicks on its view are ignored.
 */
class ChatContentFragment$55 implements View.OnClickListener {
    private ChatContentFragment fragment;

    ChatContentFragment$55(ChatContentFragment chatContentFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
