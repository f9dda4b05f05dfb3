/*
 * Replaces the static profile cover with an animated GIF cover. It hides coverView but keeps its
 * space, shows gifCoverView, tints the mask grey, then builds a Gif from the URL, keeps it on the
 * fragment and binds it to the view.
 */
package com.meltavex.mini.android.profile;

import android.graphics.Color;
import android.view.View;

import com.meltavex.mini.android.utils.gif.Gif;

class UserFragment2$34 implements Runnable {
    UserFragment2$34(UserFragment2 fragment, String gifUrl) {
        this.fragment = fragment;
        this.gifUrl = gifUrl;
    }

    private UserFragment2 fragment;
    private String gifUrl;

    @Override
    public void run() {
        fragment.coverView.setVisibility(View.INVISIBLE);
        fragment.gifCoverView.setVisibility(View.VISIBLE);
        fragment.coverMaskView.setBackgroundColor(Color.parseColor("#888888"));
        // setAlpha takes values from 0 to 255, so 30 leaves the grey at about 12% opacity.
        fragment.coverMaskView.getBackground().setAlpha(30);
        fragment.coverGif = new Gif(gifUrl);
        fragment.gifCoverView.setGif(fragment.coverGif);
    }


}
