package com.meltavex.mini.android.chat;

class ChatContentFragment$51 implements Runnable {
    private ChatContentFragment fragment;

    ChatContentFragment$51(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void run() {
        // The title view may not exist yet; the name is then not shown.
        if (this.fragment.titleText != null) {
            this.fragment.titleText.setText(this.fragment.mUserName);
        }
    }
}
