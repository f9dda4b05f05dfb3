/*
 * Runnable that makes the fragment's selected bar visible; $7 posts it when the keyboard is
 * hidden.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContactContentFragment$7$1 implements Runnable {
    private ChatContactContentFragment$7 owner;

    ChatContactContentFragment$7$1(
            ChatContactContentFragment$7 c7) {
        this.owner = c7;
    }

    @Override
    public void run() {
        owner.chatFragment.selectedBar.setVisibility(View.VISIBLE);
    }
}
