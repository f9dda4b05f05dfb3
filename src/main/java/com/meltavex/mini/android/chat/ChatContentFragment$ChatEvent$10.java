/*
 * Toggles the emotion panel on each click. When the panel is GONE, it builds the panel if needed,
 * hides the keyboard, hides the publisher panel, binds the emotion component and swaps the button
 * icons. When the panel is showing, it closes the input panels, resets the input state and brings
 * the soft keyboard back. All state lives on the fragment reached through the enclosing ChatEvent.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.emotion.common.EmotionAdvManager;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

class ChatContentFragment$ChatEvent$10 implements View.OnClickListener {
    private ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$10(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onClick(View view) {
        // The emotion layout is created lazily, and initEmotionComponent is relied on to assign
        // emotionLayout before its visibility is read below.
        if (this.chatEvent.fragment.emotionLayout == null) {
            this.chatEvent.fragment.initEmotionComponent();
        }
        // Only GONE counts as hidden here, so an INVISIBLE layout takes the closing path instead.
        if (this.chatEvent.fragment.emotionLayout.getVisibility() == View.GONE) {
            Methods.hideKeyboard(this.chatEvent.fragment.mEditText);
            this.chatEvent.fragment.mEditText.requestFocus();
            EmotionAdvManager.showEmotionAdIcon = false;
            EmotionAdvManager.updateEmotionAD(EmotionAdvManager.getCurrentAdEmotion(), false);
            this.chatEvent.fragment.emotionComponent.init(this.chatEvent.fragment.emotionLayout);
            EmotionComponent.setPreferNearest(true);
            if (this.chatEvent.fragment.publisherLayout != null) {
                this.chatEvent.fragment.publisherLayout.setVisibility(View.GONE);
            }
            this.chatEvent.fragment.showTextInput();
            this.chatEvent.fragment.emotionButton.setImageResource(R.drawable.chat_text_input_selector);
            this.chatEvent.fragment.plusButton.setImageResource(R.drawable.chat_plus_selector);
            // In a live dialog the host is given the panel height in pixels: 461dp while the
            // emotion panel opens, against 300dp when it closes below.
            if (this.chatEvent.fragment.isLiveDialog && this.chatEvent.fragment.dialogCallback != null) {
                this.chatEvent.fragment.dialogCallback.onTabChanged(DisplayUtil.dipToPx(461.0f));
            }
            // Returning here keeps the closing steps below from undoing the open state just set.
            ChatContentFragment.onEmotionLayoutShown(this.chatEvent.fragment);
            return;
        }
        // The closing path reports the 300dp height, hides the panels, resets the input state,
        // then toggles the keyboard and refocuses the edit text so typing can resume.
        if (this.chatEvent.fragment.isLiveDialog && this.chatEvent.fragment.dialogCallback != null) {
            this.chatEvent.fragment.dialogCallback.onTabChanged(DisplayUtil.dipToPx(300.0f));
        }
        this.chatEvent.fragment.hideInputPanels();
        if (this.chatEvent.fragment.publisherLayout != null) {
            this.chatEvent.fragment.publisherLayout.setVisibility(View.GONE);
        }
        this.chatEvent.fragment.resetInputState();
        EditText editText = this.chatEvent.fragment.mEditText;
        Methods.toggleSoftKeyboard();
        this.chatEvent.fragment.mEditText.requestFocus();
    }
}
