/*
 * Runnable that, when run, calls the static ChatImageViewActivity.access$7500 with the activity it
 * was built with; it holds no other state.
 */
package com.meltavex.mini.android.chat;

class ChatImageViewActivity$5 implements Runnable {
    private ChatImageViewActivity activity;

    ChatImageViewActivity$5(ChatImageViewActivity chatImageViewActivity) {
        this.activity = chatImageViewActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        ChatImageViewActivity.access$7500(this.activity);
    }
}
