/*
 * Runnable that switches the screen to its empty state. It hides the loading bar, sets an image on
 * the empty view's child ImageView and then shows the empty view. Either step is skipped when its
 * view is null.
 */
package com.meltavex.mini.android.photo;

import android.widget.ImageView;
import android.view.View;

class PhotosNew$6
implements Runnable {
    private PhotosNew photos;

    PhotosNew$6(PhotosNew photosNew) {
        this.photos = photosNew;
    }

    @Override
    public void run() {
        if (this.photos.loadingBar != null) {
            this.photos.loadingBar.setVisibility(View.GONE);
        }
        if (this.photos.emptyView != null) {
            ((ImageView)this.photos.emptyView.findViewById(2131299995)).setImageResource(2131231242);
            this.photos.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
