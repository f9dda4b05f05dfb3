/*
 * Finishes opening the emotion panel after the click handler's 80 ms delay. It shows the emotion
 * bar, stops the scroll view from scrolling, clears the sticker button's selection, hides the
 * placeholder, marks the panel visible and re-lays out the root.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$3$1 implements Runnable {
    private InputPublisherFragment$3 owner;

    InputPublisherFragment$3$1(InputPublisherFragment$3 inputPublisherFragment$3) {
        this.owner = inputPublisherFragment$3;
    }

    @Override
    public void run() {
        this.owner.fragment.views.emotionBar.setVisibility(View.VISIBLE);
        this.owner.fragment.views.scrollView.setScrollable(false);
        this.owner.fragment.views.stickerImageView.setSelected(false);
        this.owner.fragment.views.emotionPlaceholder.setVisibility(View.GONE);
        InputPublisherFragment.setPanelVisible(this.owner.fragment, true);
        this.owner.fragment.views.rootLayout.requestLayout();
    }
}
