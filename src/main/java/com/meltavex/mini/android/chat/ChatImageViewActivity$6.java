/*
 * Runnable that behaves the same as ChatImageViewActivity$5: running it passes its stored activity
 * to ChatImageViewActivity.access$7500.
 */
package com.meltavex.mini.android.chat;

class ChatImageViewActivity$6 implements Runnable {
    private ChatImageViewActivity activity;

    ChatImageViewActivity$6(ChatImageViewActivity chatImageViewActivity) {
        this.activity = chatImageViewActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChatImageViewActivity.access$7500(this.activity);
    }
}
