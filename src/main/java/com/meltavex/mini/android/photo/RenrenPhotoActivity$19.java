/*
 * Runnable that hides the loading bar with the footer_disappear animation. The check skips it when
 * the bar is already GONE, so repeated calls do not replay the fade on a hidden bar.
 */
package com.meltavex.mini.android.photo;

import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;
import android.view.View;
import android.view.View;

class RenrenPhotoActivity$19 implements Runnable {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$19(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void run() {
        if (this.activity.loadingBar.getVisibility() != View.GONE) {
            this.activity.loadingBar.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.footer_disappear));
            this.activity.loadingBar.setVisibility(View.GONE);
        }
    }
}
