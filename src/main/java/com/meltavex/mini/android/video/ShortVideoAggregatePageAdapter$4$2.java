package com.meltavex.mini.android.video;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Applies a finished load. A null drawable falls back to the placeholder, unless placeholderRes is
 * -1.
 */
class ShortVideoAggregatePageAdapter$4$2 implements Runnable {
    private ShortVideoAggregatePageAdapter$4 loader;
    private Drawable newDrawable;
    private RecyclingImageView view;

    ShortVideoAggregatePageAdapter$4$2(ShortVideoAggregatePageAdapter$4 loader, Drawable newDrawable, RecyclingImageView recyclingImageView) {
        this.loader = loader;
        this.newDrawable = newDrawable;
        this.view = recyclingImageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every result is checked against the view's tag and dropped if the view has since moved
        // to another url.
        if (this.newDrawable instanceof GifDrawable) {
            // Only show the gif if the view still belongs to the same url
            if (this.loader.url.equals(this.loader.targetView.getTag())) {
                GifDrawable gifDrawable = (GifDrawable) this.newDrawable;
                gifDrawable.setLoopCount(0);
                this.view.setImageDrawable(gifDrawable);
                this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return;
            }
            return;
        }
        if (!this.loader.url.equals(this.loader.targetView.getTag())) {
            return;
        }
        if (this.newDrawable != null) {
            this.view.setImageDrawable(this.newDrawable);
        } else if (this.loader.placeholderRes != -1) {
            this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.view.setImageResource(this.loader.placeholderRes);
        }
    }
}
