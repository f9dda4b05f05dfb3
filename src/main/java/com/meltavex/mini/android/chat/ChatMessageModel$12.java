/*
 * Posted by dispatchMessage to add a model to its peer's chat list adapter; when no adapter was
 * registered for that peer, run does nothing.
 */
package com.meltavex.mini.android.chat;

final class ChatMessageModel$12 implements Runnable {
    private ChatListAdapter ad;
    private ChatMessageModel tm;

    ChatMessageModel$12(ChatListAdapter chatListAdapter, ChatMessageModel chatMessageModel) {
        this.ad = chatListAdapter;
        this.tm = chatMessageModel;
    }

    @Override
    public final void run() {
        if (this.ad != null) {
            new StringBuilder("adapter hashcode ---").append(this.ad.hashCode());
            this.ad.addMessageToListView(this.tm, true);
        }
    }
}
