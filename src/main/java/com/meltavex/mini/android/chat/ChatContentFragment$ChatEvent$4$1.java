/*
 * Runs as the delayed step of the emotion button's open path. It closes the emotion layout if one
 * exists, then shows the publisher layout, building the layout first when it is absent.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.utils.DisplayUtil;

class ChatContentFragment$ChatEvent$4$1 implements Runnable {
    private ChatContentFragment$ChatEvent$4 emotionClickListener;

    ChatContentFragment$ChatEvent$4$1(ChatContentFragment$ChatEvent$4 emotionClickListener) {
        this.emotionClickListener = emotionClickListener;
    }

    @Override
    public void run() {
        // Only an existing emotion layout is closed, and the 300dp height report to a live
        // dialog's host happens only along with that closing.
        if (this.emotionClickListener.chatEvent.fragment.emotionLayout != null) {
            if (this.emotionClickListener.chatEvent.fragment.isLiveDialog && this.emotionClickListener.chatEvent.fragment.dialogCallback != null) {
                this.emotionClickListener.chatEvent.fragment.dialogCallback.onTabChanged(DisplayUtil.dipToPx(300.0f));
            }

            this.emotionClickListener.chatEvent.fragment.emotionLayout.setVisibility(View.GONE);
        }

        // initPublisher is relied on to assign publisherLayout before it is made visible.
        if (this.emotionClickListener.chatEvent.fragment.publisherLayout == null) {
            this.emotionClickListener.chatEvent.fragment.initPublisher();
        }

        this.emotionClickListener.chatEvent.fragment.publisherLayout.setVisibility(View.VISIBLE);
    }
}
