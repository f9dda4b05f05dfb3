/*
 * Click handler that removes a selected big emotion: it clears the flag and the name and hides the
 * preview container. The publish button is refreshed on every click, even when no emotion was
 * selected.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

class InputPublisherFragment$1 implements View.OnClickListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$1(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.hasBigEmotion) {
            this.fragment.hasBigEmotion = false;
            this.fragment.bigEmotionName = null;
            this.fragment.views.gifContainer.setVisibility(View.GONE);
        }
        this.fragment.updatePublishButton();
    }
}
