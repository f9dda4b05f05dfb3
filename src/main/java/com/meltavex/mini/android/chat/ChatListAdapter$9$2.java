/*
 * Runnable that carries one progress value from the download callback and passes it to the model
 * with state code 16 when the handler runs it.
 */
package com.meltavex.mini.android.chat;

class ChatListAdapter$9$2 implements Runnable {
    private ChatListAdapter$9 outer;
    private int progress;

    ChatListAdapter$9$2(ChatListAdapter$9 outer, int progress) {
        this.outer = outer;
        this.progress = progress;
    }

    @Override
    public void run() {
        this.outer.model.notifyState(16, this.progress);
    }
}
