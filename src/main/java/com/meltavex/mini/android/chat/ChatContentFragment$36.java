/*
 * Click listener that forwards the fragment's toSendMessage through forwardMessage, reading the
 * field at click time, not when the listener was built.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$36 implements View.OnClickListener {
    private ChatContentFragment fragment;

    ChatContentFragment$36(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.forwardMessage(this.fragment.toSendMessage);
    }
}
