/*
 * Runnable that hides the fragment's selected bar; $7 posts it when the keyboard is shown.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContactContentFragment$7$2 implements Runnable {
    private ChatContactContentFragment$7 owner;

    ChatContactContentFragment$7$2(
            ChatContactContentFragment$7 c7) {
        this.owner = c7;
    }

    @Override
    public void run() {
        owner.chatFragment.selectedBar.setVisibility(View.GONE);
    }
}
