/*
 * Runs after a failed thumbnail load. If the view's tag still equals the requested url, so the row
 * was not recycled to another image, and a placeholder other than -1 was given, it shows that
 * placeholder center-cropped.
 */
package com.meltavex.mini.android.video;

import android.widget.ImageView;

class ShortVideoAggregatePageAdapter$4$1 implements Runnable {
    private ShortVideoAggregatePageAdapter$4 loader;

    ShortVideoAggregatePageAdapter$4$1(ShortVideoAggregatePageAdapter$4 loader) {
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.loader.url.equals(this.loader.targetView.getTag())) {
            return;
        }
        if (this.loader.placeholderRes != -1) {
            this.loader.targetView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.loader.targetView.setImageResource(this.loader.placeholderRes);
        }
    }
}
