/*
 * Input-state listener that keeps an indicator in step with whether the publisher input still
 * holds text. onInputChanged always hides inputIndicator and puts back the default mode selector
 * background. onInputEnd shows the indicator again, with the enter-text background, when inputText
 * is not empty. onInputStart and onClose do nothing.
 */
package com.meltavex.mini.android.photo;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import android.view.View;

class RenrenPhotoActivity$36 implements MiniPublisherMode.OnInputStateChangeListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$36(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onInputStart() {
    }

    @Override
    public final void onInputChanged() {
        // Any change clears the marker, so it appears again only at the next onInputEnd.
        this.activity.inputIndicator.setVisibility(View.GONE);
        this.activity.modeSelector.setBackgroundResource(R.drawable.photo_mode_selector_selector);
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onInputEnd() {
        // Show the indicator only when unsent text is left in the input
        if (!TextUtils.isEmpty(this.activity.inputText.getText())) {
            this.activity.inputIndicator.setVisibility(View.VISIBLE);
            this.activity.modeSelector.setBackgroundResource(R.drawable.photo_mode_selector_enter_text);
        }
    }
}
