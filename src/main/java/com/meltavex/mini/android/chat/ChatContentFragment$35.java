/*
 * Click listener whose constructor stores nothing and whose onClick has no effect.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$35 implements View.OnClickListener {
    private ChatContentFragment fragment;

    ChatContentFragment$35(ChatContentFragment fragment) {
    }

    @Override
    public void onClick(View v) {
    }
}
