/*
 * Toggles the publisher panel. With no input panel showing, it readies the edit text, hides the
 * soft keyboard and posts the publisher opening 50 ms later. With the emotion layout up, it swaps
 * that layout for the publisher panel at once. Otherwise it closes the panels and toggles the
 * keyboard. Every path that does not return early ends by hiding the voice publisher view.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;

class ChatContentFragment$ChatEvent$4 implements View.OnClickListener {
    /**
     * Package-visible so the delayed task can reach the fragment through it.
     */
    final ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$4(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onClick(View view) {
        this.chatEvent.fragment.plusButton.setImageResource(R.drawable.chat_bottom_plus_btn_selector);
        if (!this.chatEvent.fragment.isInputPanelShowing()) {
            this.chatEvent.fragment.mEditText.requestFocus();
            this.chatEvent.fragment.mEditText.setSelection(this.chatEvent.fragment.sendMode);
            this.chatEvent.fragment.bottomLayout.setVisibility(View.VISIBLE);
            this.chatEvent.fragment.mEditText.setVisibility(View.VISIBLE);
            this.chatEvent.fragment.recordSwitchButton.setVisibility(View.GONE);
            if (this.chatEvent.fragment.isVoicePanelShowing()) {
                this.chatEvent.fragment.voiceSwitchButton.setImageResource(R.drawable.chatting_setmode_mouse_btn);
            }

            ChatUtil.hideSoftInput(this.chatEvent.fragment.mEditText, this.chatEvent.fragment.inputMethodManager);
            // The publisher panel opens 50 ms after the hide-soft-input call, on the looper of the
            // thread handling the click.
            new Handler().postDelayed(new ChatContentFragment$ChatEvent$4$1(this), 50);
            this.chatEvent.fragment.emotionButton.setImageResource(R.drawable.chat_emotion_selector);
        } else {
            // The emotion-to-publisher swap returns early, so in this case the voice publisher
            // view is left as it was.
            if (this.chatEvent.fragment.emotionLayout != null && this.chatEvent.fragment.emotionLayout.getVisibility() == View.VISIBLE) {
                if (this.chatEvent.fragment.isLiveDialog && this.chatEvent.fragment.dialogCallback != null) {
                    this.chatEvent.fragment.dialogCallback.onTabChanged(DisplayUtil.dipToPx(300.0f));
                }

                this.chatEvent.fragment.emotionLayout.setVisibility(View.GONE);
                if (this.chatEvent.fragment.publisherLayout == null) {
                    this.chatEvent.fragment.initPublisher();
                }

                this.chatEvent.fragment.publisherLayout.setVisibility(View.VISIBLE);
                this.chatEvent.fragment.emotionButton.setImageResource(R.drawable.chat_emotion_selector);
                return;
            }
            this.chatEvent.fragment.mEditText.requestFocus();
            this.chatEvent.fragment.mEditText.setSelection(this.chatEvent.fragment.sendMode);
            this.chatEvent.fragment.hideInputPanels();
            this.chatEvent.fragment.inputMethodManager.toggleSoftInput(0, 2);
        }

        if (this.chatEvent.fragment.voicePublisherView != null) {
            this.chatEvent.fragment.voicePublisherView.setVisibility(View.GONE);
        }
    }
}
