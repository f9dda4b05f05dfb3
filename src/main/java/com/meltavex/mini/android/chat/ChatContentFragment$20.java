/*
 * Turns layout size changes into uiHandler messages: a size increase sends code 2 only when the
 * bottom layout is not yet visible, and a decrease always sends code 3.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$20 implements AudioChatChangeByPadLayout$OnSizeChangeCallBack {
    private ChatContentFragment fragment;

    ChatContentFragment$20(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSizeIncreased() {
        if (fragment.bottomLayout.getVisibility() != View.VISIBLE) {
            fragment.uiHandler.sendEmptyMessage(2);
        }
    }

    @Override
    public final void onSizeDecreased() {
        fragment.uiHandler.sendEmptyMessage(3);
    }
}
