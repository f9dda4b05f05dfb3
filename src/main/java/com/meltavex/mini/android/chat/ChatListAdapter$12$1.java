/*
 * Runnable posted to the application handler so that removing the deleted message's model from the
 * adapter runs there.
 */
package com.meltavex.mini.android.chat;

class ChatListAdapter$12$1 implements Runnable {
    private ChatListAdapter$12 outer;

    ChatListAdapter$12$1(ChatListAdapter$12 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.adapter.removeMessage(this.outer.model);
    }
}
