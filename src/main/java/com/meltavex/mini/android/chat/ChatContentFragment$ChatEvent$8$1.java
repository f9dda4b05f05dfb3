/*
 * UI-thread task that appends one big-emoji message to the chat list through the fragment's
 * adapter, with true as the second argument.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$ChatEvent$8$1 implements Runnable {
    private ChatContentFragment$ChatEvent$8 coolEmotionRequest;
    private ChatMessageModel message;

    ChatContentFragment$ChatEvent$8$1(ChatContentFragment$ChatEvent$8 coolEmotionRequest, ChatMessageModel message) {
        this.coolEmotionRequest = coolEmotionRequest;
        this.message = message;
    }

    @Override
    public void run() {
        this.coolEmotionRequest.chatEvent.fragment.chatAdapter.addMessageToListView(this.message, true);
    }
}
