/*
 * Runnable that reports state code 17 with value 0 to the download's model after a failed
 * download.
 */
package com.meltavex.mini.android.chat;

class ChatListAdapter$9$3 implements Runnable {
    private ChatListAdapter$9 outer;

    ChatListAdapter$9$3(ChatListAdapter$9 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.model.notifyState(17, 0);
    }
}
