/*
 * Maps player state codes to the visibility of the binder's cover image, play button, video
 * surface and loading image, reached through the PlayClickListener that created it. Codes 0, 2, 3,
 * 4 and 7 switch these views and start or stop the loading animation. Code 0 also starts the
 * player and code 2 stops it. Code 5 only checks the network and may show a toast; any other code
 * is ignored.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meltavex.mini.android.newsfeed.video.VideoPlayerCallback;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class PlayerCallback implements VideoPlayerCallback {

    private PlayClickListener parentListener;

    PlayerCallback(PlayClickListener parent) {
        this.parentListener = parent;
    }
    @Override
    public final void onStateChanged(int state) {
        // Each case that touches loadingImage casts its drawable to AnimationDrawable, so that
        // drawable must be one or the cast throws ClassCastException.
        switch (state) {
            case 0:
                parentListener.binder.coverImage.setVisibility(View.GONE);
                parentListener.binder.playButton.setVisibility(View.GONE);
                parentListener.binder.videoSurface.setVisibility(View.VISIBLE);
                parentListener.binder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) parentListener.binder.loadingImage.getDrawable()).stop();
                parentListener.binder.player.start();
                break;

            case 2:
                parentListener.binder.coverImage.setVisibility(View.VISIBLE);
                parentListener.binder.playButton.setVisibility(View.VISIBLE);
                parentListener.binder.videoSurface.setVisibility(View.GONE);
                parentListener.binder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) parentListener.binder.loadingImage.getDrawable()).stop();
                parentListener.binder.player.stop();
                break;

            // Shows and animates the loading image over the cover, and leaves the video surface's
            // visibility unchanged.
            case 3:
                parentListener.binder.coverImage.setVisibility(View.VISIBLE);
                parentListener.binder.playButton.setVisibility(View.GONE);
                parentListener.binder.loadingImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) parentListener.binder.loadingImage.getDrawable()).start();
                break;

            // Hides cover, play button and loading image, but does not change the surface's
            // visibility.
            case 4:
                parentListener.binder.coverImage.setVisibility(View.GONE);
                parentListener.binder.playButton.setVisibility(View.GONE);
                parentListener.binder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) parentListener.binder.loadingImage.getDrawable()).stop();
                break;

            // Shows the toast only when no network is available; views and player stay as they
            // are.
            case 5:
                VarComponent.getContext();
                if (!Methods.isNetworkAvailable()) {
                    Methods.showToast("\u65e0\u7f51\u7edc\uff0c\u8bf7\u8fde\u63a5\u540e\u91cd\u8bd5", true);
                }
                break;

            // Makes the same view changes as code 2, but does not stop the player.
            case 7:
                parentListener.binder.coverImage.setVisibility(View.VISIBLE);
                parentListener.binder.playButton.setVisibility(View.VISIBLE);
                parentListener.binder.videoSurface.setVisibility(View.GONE);
                parentListener.binder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) parentListener.binder.loadingImage.getDrawable()).stop();
                break;
        }
    }
}
