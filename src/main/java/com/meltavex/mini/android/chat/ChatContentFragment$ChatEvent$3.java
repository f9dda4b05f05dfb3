/*
 * Flips the voice publisher view between VISIBLE and GONE on each click, building it on first use.
 * It sets the record switch icon to match: the keyboard icon while the voice panel is showing, and
 * the record icon once it is hidden.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;

class ChatContentFragment$ChatEvent$3 implements View.OnClickListener {
    private ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$3(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onClick(View view) {
        // initVoicePanel is relied on to assign voicePublisherView before its visibility is read.
        if (this.chatEvent.fragment.voicePublisherView == null) {
            this.chatEvent.fragment.initVoicePanel();
        }

        ImageView button;
        int resId;
        if (this.chatEvent.fragment.voicePublisherView.getVisibility() == View.VISIBLE) {
            this.chatEvent.fragment.voicePublisherView.setVisibility(View.GONE);
            button = this.chatEvent.fragment.recordSwitchButton;
            resId = R.drawable.chat_record_selector;
            button.setImageResource(resId);
        } else {
            this.chatEvent.fragment.voicePublisherView.setVisibility(View.VISIBLE);
            button = this.chatEvent.fragment.recordSwitchButton;
            resId = R.drawable.chat_record_keyboard_selector;
            button.setImageResource(resId);
        }
    }
}
