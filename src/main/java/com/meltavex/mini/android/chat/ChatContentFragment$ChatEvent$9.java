/*
 * Click handler that closes the input panels, hides the publisher layout once it has been built,
 * and then resets the fragment's input state.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$ChatEvent$9 implements View.OnClickListener {
    private ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$9(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onClick(View view) {
        this.chatEvent.fragment.hideInputPanels();
        if (this.chatEvent.fragment.publisherLayout != null) {
            this.chatEvent.fragment.publisherLayout.setVisibility(View.GONE);
        }

        this.chatEvent.fragment.resetInputState();
    }
}
