/*
 * Posted 500 ms after the first batch of photos binds, it reveals the bottom bar with the
 * footer_appear animation. When the bar is already VISIBLE it does nothing, so the animation never
 * replays over a shown bar.
 */
package com.meltavex.mini.android.photo;

import com.meltavex.mini.android.R;
import android.view.View;
import android.view.animation.AnimationUtils;

class RenrenPhotoActivity$2$1 implements Runnable {
    private RenrenPhotoActivity$2 owner;

    RenrenPhotoActivity$2$1(RenrenPhotoActivity$2 renrenPhotoActivity$2) {
        this.owner = renrenPhotoActivity$2;
    }

    @Override
    public void run() {
        if (this.owner.activity.bottomBar.getVisibility() != View.VISIBLE) {
            this.owner.activity.bottomBar.setVisibility(View.VISIBLE);
            this.owner.activity.bottomBar.startAnimation(AnimationUtils.loadAnimation(this.owner.activity, R.anim.footer_appear));
        }
    }
}
