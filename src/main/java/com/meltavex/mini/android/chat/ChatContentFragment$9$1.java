/*
 * Cancel-button listener for the group-card confirmation dialog; its onClick changes no state.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$9$1 implements View.OnClickListener {
    private ChatContentFragment$9 receiver;

    ChatContentFragment$9$1(ChatContentFragment$9 chatContentFragment$9) {
    }

    @Override
    public void onClick(View view) {
    }
}
