/*
 * Runnable that hides the loading bar with the information_fade_out animation and then sets it
 * GONE; it does nothing if the bar is null.
 */
package com.meltavex.mini.android.photo;

import android.view.animation.AnimationUtils;

import com.meltavex.mini.android.R;
import android.view.View;

class PhotosNew$2 implements Runnable {
    private PhotosNew activity;

    PhotosNew$2(PhotosNew photosnew) {
        activity = photosnew;
    }

    @Override
    public void run() {
        if (activity.loadingBar != null) {
            activity.loadingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.information_fade_out));
            activity.loadingBar.setVisibility(View.GONE);
        }
    }
}
