/*
 * Runnable posted to the UI thread that hides the unread count text and its icon.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$8$7 implements Runnable {
    private ChatContentFragment$8 receiver;

    ChatContentFragment$8$7(ChatContentFragment$8 chatContentFragment$8) {
        this.receiver = chatContentFragment$8;
    }

    @Override
    public void run() {
        // A non-null countLayout stands for the count views existing. When it is null, nothing is
        // hidden.
        if (this.receiver.fragment.countLayout != null) {
            this.receiver.fragment.countText.setVisibility(View.GONE);
            this.receiver.fragment.countIcon.setVisibility(View.GONE);
        }
    }
}
