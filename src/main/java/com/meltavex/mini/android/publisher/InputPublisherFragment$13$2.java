/*
 * Runnable that runs when the soft keyboard hides: it hides the emotion panel and asks the root
 * layout to lay out again, so the remaining views take up the freed space.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$13$2 implements Runnable {
    private InputPublisherFragment$13 keyboardListener;

    InputPublisherFragment$13$2(InputPublisherFragment$13 inputPublisherFragment$13) {
        this.keyboardListener = inputPublisherFragment$13;
    }

    @Override
    public final void run() {
        this.keyboardListener.fragment.activity.getResources().getDisplayMetrics();
        this.keyboardListener.fragment.views.emotionPanel.setVisibility(View.GONE);
        this.keyboardListener.fragment.views.rootLayout.requestLayout();
    }
}
