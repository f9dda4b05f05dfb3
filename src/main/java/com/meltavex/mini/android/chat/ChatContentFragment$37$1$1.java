/*
 * Posted to the application handler when the first video-send request fails; calls
 * onSendError(true) on the message's send callback.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$37$1$1 implements Runnable {
    private ChatContentFragment$37$1 outer;

    ChatContentFragment$37$1$1(ChatContentFragment$37$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.model.getMessageSendCallBack().onSendError(true);
    }
}
