/*
 * Runnable posted when a cover finishes loading that puts the drawable into the view. It rewinds
 * animated GIFs to their first frame and crops them to fill the view.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

class ProfileShortVideoLikeFragment$ProfileVideoAdapter$2$2 implements
        Runnable {

    private ProfileShortVideoLikeFragment$ProfileVideoAdapter$2 outer;
    private Drawable drawable;
    private RecyclingImageView view;

    ProfileShortVideoLikeFragment$ProfileVideoAdapter$2$2(
            ProfileShortVideoLikeFragment$ProfileVideoAdapter$2 outer,
            Drawable drawable, RecyclingImageView view) {
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public void run() {
        // GIF covers are sought to frame 0 so each bind starts the animation at the beginning.
        // CENTER_CROP is set only for them; other drawables keep the view's existing scale type.
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.seekToFrame(0);
            view.setImageDrawable(gifDrawable);
            view
                    .setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A null drawable leaves whatever the view already shows, such as the placeholder set
            // when loading started.
            if (drawable != null) {
                view.setImageDrawable(drawable);
            }
        }
    }
}
