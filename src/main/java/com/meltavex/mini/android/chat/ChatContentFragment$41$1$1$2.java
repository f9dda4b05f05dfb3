/*
 * Posted to the fragment's handler after a failed upload request; calls onSendError(true) on the
 * message's send callback.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$41$1$1$2 implements Runnable {
    private ChatContentFragment$41$1$1 outer;

    ChatContentFragment$41$1$1$2(ChatContentFragment$41$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.model.getMessageSendCallBack().onSendError(true);
    }
}
