/*
 * Runnable that shows the no-network image and the network exception message in the fragment's
 * error view; it changes no other state.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.R;

class ChatContactContentFragment$21 implements Runnable {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$21(
            ChatContactContentFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public void run() {
        chatFragment.errorView.show(R.drawable.common_no_network,
                R.string.network_exception);
    }
}
