/*
 * Posted when a cover finishes loading. A GIF cover is rewound to its first frame and shown
 * center-cropped, so it starts from the beginning and fills the cell. Any other non-null drawable
 * is set as it is and keeps the view's scale type. A null drawable leaves the view unchanged, so
 * the placeholder set at load start stays.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

/** 
 * description: 封面加载完成后设置图片
 */
class ViewedShortVideoFragment$ProfileViewedVideoAdapter$2$2 implements Runnable {
    private ViewedShortVideoFragment$ProfileViewedVideoAdapter$2 outer;
    private RecyclingImageView imageView;
    private Drawable drawable;
    ViewedShortVideoFragment$ProfileViewedVideoAdapter$2$2(
            ViewedShortVideoFragment$ProfileViewedVideoAdapter$2 outer,
            final Drawable drawable, RecyclingImageView view) {
        this.drawable = drawable;
        this.imageView = view;
    }

    @Override
    public void run() {
        if (drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.seekToFrame(0);
            imageView.setImageDrawable(gifDrawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            if (drawable!=null) {
                imageView.setImageDrawable(drawable);
            }
        }
    }
}
