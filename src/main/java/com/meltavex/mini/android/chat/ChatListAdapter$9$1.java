/*
 * Runnable that reports state code 17 with value 1 to the download's model when the application
 * handler runs it after a successful download.
 */
package com.meltavex.mini.android.chat;

class ChatListAdapter$9$1 implements Runnable {
    private ChatListAdapter$9 outer;

    ChatListAdapter$9$1(ChatListAdapter$9 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.model.notifyState(17, 1);
    }
}
