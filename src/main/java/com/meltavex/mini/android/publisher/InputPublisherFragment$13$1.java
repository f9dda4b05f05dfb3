/*
 * Runnable that the keyboard listener posts when the soft keyboard appears. It closes the more and
 * recorder panels, clears the voice and sticker icon selection, lets the scroll view scroll again
 * and moves focus back to the content editor.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$13$1 implements Runnable {
    private InputPublisherFragment$13 keyboardListener;

    InputPublisherFragment$13$1(InputPublisherFragment$13 inputPublisherFragment$13) {
        this.keyboardListener = inputPublisherFragment$13;
    }

    @Override
    public final void run() {
        this.keyboardListener.fragment.views.bottomPlaceholder.setVisibility(View.INVISIBLE);
        this.keyboardListener.fragment.views.scrollView.setScrollable(true);
        this.keyboardListener.fragment.views.morePanel.setVisibility(View.GONE);
        this.keyboardListener.fragment.views.recorderView.setVisibility(View.GONE);
        this.keyboardListener.fragment.views.voiceIconView.setSelected(false);
        this.keyboardListener.fragment.views.stickerImageView.setSelected(false);
        // The layout request comes after the visibility changes so that the root re-measures
        // without the hidden panels.
        this.keyboardListener.fragment.views.rootLayout.requestLayout();
        this.keyboardListener.fragment.views.contentEditText.requestFocus();
        this.keyboardListener.fragment.views.contentEditText.setDisallowInterceptTouchEvent(true);
        new StringBuilder(" 键盘弹出 高度为 ").append(InputPublisherLayout.keyboardHeight);
    }
}
