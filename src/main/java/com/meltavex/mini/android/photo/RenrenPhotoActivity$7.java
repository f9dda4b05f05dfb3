package com.meltavex.mini.android.photo;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meltavex.mini.android.R;

/**
 * Keeps the bottom bar background in step with the voice view: while a voice is shown the bar
 * uses the background meant for visible counts, as RenrenPhotoActivity$22 does.
 */
class RenrenPhotoActivity$7 implements ViewTreeObserver.OnGlobalLayoutListener {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$7(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public final void onGlobalLayout() {
        if (this.activity.audioView.getVisibility() == View.VISIBLE && this.activity.bottomBar != null) {
            this.activity.bottomBar.setBackgroundResource(R.drawable.common_icon_photoview_notscrollbar_padding_bg);
        }
    }
}
