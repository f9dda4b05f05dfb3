/*
 * UI-thread task that appends one sent text message to the chat list through the fragment's
 * adapter, with true as the second argument.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$ChatEvent$7$1$1 implements Runnable {
    private ChatContentFragment$ChatEvent$7$1 sendRequest;
    private ChatMessageModel message;

    ChatContentFragment$ChatEvent$7$1$1(ChatContentFragment$ChatEvent$7$1 sendRequest, ChatMessageModel message) {
        this.sendRequest = sendRequest;
        this.message = message;
    }

    @Override
    public void run() {
        this.sendRequest.sendClickListener.chatEvent.fragment.chatAdapter.addMessageToListView(this.message, true);
    }
}
