/*
 * Drives the video row's views from the player's numeric state codes, reaching the binder's cover,
 * play button, surface and loading image through the click listener that created this callback.
 * Each handled case sets a fixed visibility pattern and starts or stops the loading animation. One
 * case also starts playback, another destroys the player, and one only warns when the network is
 * down. Codes 1 and 6 and any unlisted code change nothing.
 */
package com.meltavex.mini.android.newsfeed.binder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.meltavex.mini.android.newsfeed.video.VideoPlayerCallback;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class NewShortVideoViewBinder$1$1 implements VideoPlayerCallback {

    private NewShortVideoViewBinder$1 outerListener;

    NewShortVideoViewBinder$1$1(NewShortVideoViewBinder$1 outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public final void onStateChanged(int stateCode) {
        // Every branch that touches the spinner casts the loading image's drawable to
        // AnimationDrawable, so that view must hold an animation drawable or the cast throws
        // ClassCastException.
        switch (stateCode) {
            // Shows the surface and hides the cover, button and spinner before calling start, so
            // the spinner is already stopped when playback begins.
            case 0:

                outerListener.outerBinder.coverImage.setVisibility(View.GONE);
                outerListener.outerBinder.playButton.setVisibility(View.GONE);
                outerListener.outerBinder.videoSurface.setVisibility(View.VISIBLE);
                outerListener.outerBinder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) outerListener.outerBinder.loadingImage.getDrawable()).stop();
                outerListener.outerBinder.player.start();

                break;
            case 1:
                break;
            // Returns the row to its cover-and-play-button look and releases the player through
            // destroyPlayer; case 7 restores the same look but leaves the player alive.
            case 2:

                outerListener.outerBinder.coverImage.setVisibility(View.VISIBLE);
                outerListener.outerBinder.playButton.setVisibility(View.VISIBLE);
                outerListener.outerBinder.videoSurface.setVisibility(View.GONE);
                outerListener.outerBinder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) outerListener.outerBinder.loadingImage.getDrawable()).stop();
                outerListener.outerBinder.player.destroyPlayer();

                break;
            case 5:
                VarComponent.getFallbackActivity();
                if (!Methods.isNetworkAvailable()) {
                    Methods.showToast("\u65e0\u7f51\u7edc\uff0c\u8bf7\u8fde\u63a5\u540e\u91cd\u8bd5", true);
                }
                break;
            case 7:

                outerListener.outerBinder.coverImage.setVisibility(View.VISIBLE);
                outerListener.outerBinder.playButton.setVisibility(View.VISIBLE);
                outerListener.outerBinder.videoSurface.setVisibility(View.GONE);
                outerListener.outerBinder.loadingImage.setVisibility(View.GONE);
                ((AnimationDrawable) outerListener.outerBinder.loadingImage.getDrawable()).stop();

                break;
            // Keeps the cover visible under a running spinner and leaves the surface visibility as
            // it was.
            case 3:

                outerListener.outerBinder.coverImage.setVisibility(View.VISIBLE);
                outerListener.outerBinder.playButton.setVisibility(View.GONE);
                outerListener.outerBinder.loadingImage.setVisibility(View.VISIBLE);

                ((AnimationDrawable) outerListener.outerBinder.loadingImage.getDrawable()).start();

                break;
            // Hides cover, button and spinner but, like case 3, does not touch the surface
            // visibility.
            case 4:

                outerListener.outerBinder.coverImage.setVisibility(View.GONE);
                outerListener.outerBinder.playButton.setVisibility(View.GONE);
                outerListener.outerBinder.loadingImage.setVisibility(View.GONE);

                ((AnimationDrawable) outerListener.outerBinder.loadingImage.getDrawable()).stop();

                break;
            case 6:
                break;
            default:
                break;
        }
    }
}
