/*
 * Switches the input bar between voice and text modes on each click. If voice is not showing and
 * the edit text is visible, it shows voice input with the matching icons. Otherwise it returns to
 * text input and picks between the emotion button and the send button according to whether the
 * edit text holds any text. In both modes a live dialog hides the emotion button and gives the
 * edit text a 10dp left margin, while other dialogs show the button with no margin.
 */
package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

class ChatContentFragment$ChatEvent$2 implements View.OnClickListener {
    private ChatContentFragment$ChatEvent chatEvent;

    ChatContentFragment$ChatEvent$2(ChatContentFragment$ChatEvent chatEvent) {
        this.chatEvent = chatEvent;
    }

    @Override
    public void onClick(View view) {
        // The plus button icon is reset first, whichever path follows.
        this.chatEvent.fragment.plusButton.setImageResource(R.drawable.chat_bottom_plus_btn_selector);
        RelativeLayout.LayoutParams layoutParams;
        // getVisibility() == View.VISIBLE means View.VISIBLE. This branch runs while text entry is shown:
        // panels and keyboard are hidden and the send button goes away.
        if (!this.chatEvent.fragment.isVoicePanelShowing() && this.chatEvent.fragment.mEditText.getVisibility() == View.VISIBLE) {
            // Panels are closed only when one is showing, and this happens before the soft input
            // is hidden.
            if (this.chatEvent.fragment.isInputPanelShowing()) {
                this.chatEvent.fragment.hideInputPanels();
            }

            ChatUtil.hideSoftInput(this.chatEvent.fragment.mEditText, this.chatEvent.fragment.inputMethodManager);
            this.chatEvent.fragment.showVoiceInput();
            this.chatEvent.fragment.recordSwitchButton.setImageResource(R.drawable.chat_record_keyboard_selector);
            this.chatEvent.fragment.voiceSwitchButton.setImageResource(R.drawable.chat_emotion_selector);
            if (this.chatEvent.fragment.isLiveDialog) {
                this.chatEvent.fragment.emotionButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) this.chatEvent.fragment.mEditText.getLayoutParams();
                layoutParams.setMargins(Methods.dpToPx(10), 0, 0, 0);
            } else {
                this.chatEvent.fragment.emotionButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) this.chatEvent.fragment.mEditText.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
            // The edited params are set back on the view because changing the margins alone does
            // not request a new layout.
            this.chatEvent.fragment.mEditText.setLayoutParams(layoutParams);
            this.chatEvent.fragment.sendButton.setVisibility(View.GONE);
            return;
        }
        // On the text path a live dialog's host is told the 300dp height before the keyboard and
        // text input come back.
        if (this.chatEvent.fragment.isLiveDialog && this.chatEvent.fragment.dialogCallback != null) {
            this.chatEvent.fragment.dialogCallback.onTabChanged(DisplayUtil.dipToPx(300.0f));
        }
        EditText editText = this.chatEvent.fragment.mEditText;
        Methods.toggleSoftKeyboard();
        this.chatEvent.fragment.showTextInput();
        this.chatEvent.fragment.mEditText.requestFocus();
        // sendMode is used as a cursor index and must lie within 0 to the text length, since
        // EditText.setSelection throws IndexOutOfBoundsException outside that range.
        this.chatEvent.fragment.mEditText.setSelection(this.chatEvent.fragment.sendMode);
        // Example: with "hi" typed (length 2), the send button shows and the emotion button hides.
        // With an empty field, the send button hides and the emotion button's visibility and
        // margin follow isLiveDialog.
        if (this.chatEvent.fragment.mEditText.getText().length() > 0) {
            this.chatEvent.fragment.emotionButton.setVisibility(View.GONE);
            this.chatEvent.fragment.sendButton.setVisibility(View.VISIBLE);
        } else {
            if (this.chatEvent.fragment.isLiveDialog) {
                this.chatEvent.fragment.emotionButton.setVisibility(View.GONE);
                layoutParams = (RelativeLayout.LayoutParams) this.chatEvent.fragment.mEditText.getLayoutParams();
                layoutParams.setMargins(Methods.dpToPx(10), 0, 0, 0);
            } else {
                this.chatEvent.fragment.emotionButton.setVisibility(View.VISIBLE);
                layoutParams = (RelativeLayout.LayoutParams) this.chatEvent.fragment.mEditText.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
            this.chatEvent.fragment.mEditText.setLayoutParams(layoutParams);
            this.chatEvent.fragment.sendButton.setVisibility(View.GONE);
        }
        // This call passes no show flags and HIDE_NOT_ALWAYS (2) as the hide flags. Being a
        // toggle, it shows or hides the keyboard depending on its current state.
        this.chatEvent.fragment.inputMethodManager.toggleSoftInput(0, 2);
    }
}
