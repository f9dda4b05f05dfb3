/*
 * Delayed half of the touch handler: one second after a touch-down, it calls
 * Methods.toggleSoftKeyboard and then requests focus on the fragment's edit text.
 */
package com.meltavex.mini.android.chat;

import android.widget.EditText;

import com.meltavex.mini.android.utils.Methods;

class ChatContentFragment$ChatEvent$6$1 implements Runnable {
    private ChatContentFragment$ChatEvent$6 touchListener;

    ChatContentFragment$ChatEvent$6$1(ChatContentFragment$ChatEvent$6 touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        EditText editText = this.touchListener.chatEvent.fragment.mEditText;
        Methods.toggleSoftKeyboard();
        this.touchListener.chatEvent.fragment.mEditText.requestFocus();
    }
}
