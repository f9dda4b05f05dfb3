/*
 * Delayed task that closes the menu popup of the fragment it reaches through the click listener it
 * was built with.
 */
package com.meltavex.mini.android.chat;

class ChatSessionContentFragment$10$1 implements Runnable {
    private ChatSessionContentFragment$10 listener;

    ChatSessionContentFragment$10$1(ChatSessionContentFragment$10 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.menuPopup.dismiss();
    }
}
