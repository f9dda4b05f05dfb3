/*
 * Long-press handler: when the emotion panel is open, it closes that panel and the gif panel,
 * clears the sticker icon selection and brings the keyboard back. It returns false, so the long
 * press is not consumed and the view's own long-click handling still runs.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$14 implements View.OnLongClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$14(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.fragment.emotionPanelOpen) {
            this.fragment.views.bottomPlaceholder.setVisibility(View.INVISIBLE);
            this.fragment.views.scrollView.setScrollable(true);
            this.fragment.hideGifPanel(false);
            this.fragment.views.stickerImageView.setSelected(false);
            this.fragment.views.emotionPanel.setVisibility(View.GONE);
            this.fragment.emotionPanelOpen = false;
            this.fragment.showKeyboard();
        }
        return false;
    }
}
