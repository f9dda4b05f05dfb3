/*
 * Posted after a successful upload step to redraw the chat list. It reaches the fragment through
 * outer.outer.outerRequest and skips the refresh when chatAdapter is null.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$41$1$1$1 implements Runnable {
    private ChatContentFragment$41$1$1 outer;

    ChatContentFragment$41$1$1$1(ChatContentFragment$41$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if (this.outer.outer.outerRequest.fragment.chatAdapter != null) {
            this.outer.outer.outerRequest.fragment.chatAdapter.notifyDataSetChanged();
        }
    }
}
