/*
 * Focus listener for the edit text: gaining focus closes the input panels, and losing focus clears
 * focus from the view that lost it.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$ChatEvent$5 implements View.OnFocusChangeListener {
    private ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$5(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.chatEvent.fragment.hideInputPanels();
            return;
        }

        view.clearFocus();
    }
}
