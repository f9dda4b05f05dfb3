/*
 * Switches the input area to the emotion panel. It hides the publisher layout if there is one and
 * creates the emotion views on first use. It then shows the panel, calls selectRenrenEmotion and
 * loads DIY emotions.
 */
package com.meltavex.mini.android.chat;

import android.widget.ImageView;

import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import android.view.View;

class ChatContentFragment$38 implements Runnable {
    private ChatContentFragment fragment;

    ChatContentFragment$38(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.publisherLayout != null) {
            this.fragment.publisherLayout.setVisibility(View.GONE);
        }
        // initEmotionComponent must leave emotionLayout non-null, since the next line uses it.
        if (this.fragment.emotionLayout == null) {
            this.fragment.initEmotionComponent();
        }
        this.fragment.emotionLayout.setVisibility(View.VISIBLE);
        EmotionComponent component = this.fragment.emotionComponent;
        ImageView emotionImageView = this.fragment.emotionImageView;
        component.selectRenrenEmotion();
        this.fragment.emotionComponent.loadDiyEmotions();
        // notifySignal runs last, after the panel is visible and its emotions are loaded.
        this.fragment.notifySignal();
    }
}
