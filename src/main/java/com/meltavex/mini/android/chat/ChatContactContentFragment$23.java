/*
 * Click listener that pushes FlashChatAddFriendFragment onto the fragment's base activity, passing
 * null for both the arguments and the last parameter.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.videochat.FlashChatAddFriendFragment;

class ChatContactContentFragment$23 implements View.OnClickListener {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$23(
            ChatContactContentFragment t) {
        this.chatFragment = t;
    }

    @Override
    public void onClick(View v) {
        chatFragment.getBaseActivity().pushFragment(FlashChatAddFriendFragment.class, null, null);
    }
}
