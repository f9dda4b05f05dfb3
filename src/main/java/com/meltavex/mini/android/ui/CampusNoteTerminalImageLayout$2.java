/*
 * Image-loading listener for the single-photo view that forwards every callback to
 * RecyclingImageLoader.DEFAULT_LISTENER. On completion it first resizes the view to the loaded
 * drawable's intrinsic size through resizeToBitmap. This replaces the size setImageSource
 * estimated from server dimensions with one based on the real bitmap, including the matrix for
 * tall images.
 */
package com.meltavex.mini.android.ui;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class CampusNoteTerminalImageLayout$2 implements ImageLoadingListener {
    private CampusNoteTerminalImageLayout layout;

    CampusNoteTerminalImageLayout$2(CampusNoteTerminalImageLayout layout) {
        this.layout = layout;
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public final void onLoadingStarted(String source, RecyclingImageView view, LoadOptions options) {
        RecyclingImageLoader.DEFAULT_LISTENER.onLoadingStarted(source, view, options);
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public final void onLoadingFailed(String source, RecyclingImageView view, LoadOptions options, FailReason reason) {
        RecyclingImageLoader.DEFAULT_LISTENER.onLoadingFailed(source, view, options, reason);
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public final void onLoadingComplete(String source, RecyclingImageView view, LoadOptions options,
            Drawable drawable, boolean needAnimation) {
        // A null drawable skips resizing, so the view keeps the size estimated from server
        // dimensions.
        if (drawable != null) {
            // The cast holds because setImageSource attaches this listener only to a
            // CampusImageView.
            CampusNoteTerminalImageLayout.resizeToBitmap(this.layout, (CampusImageView) view, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        // Resizing runs before the default handling, so layout params and scale type are already
        // final when the default listener processes the drawable.
        RecyclingImageLoader.DEFAULT_LISTENER.onLoadingComplete(source, view, options, drawable, needAnimation);
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public final void onLoadingCancelled(String source, RecyclingImageView view, LoadOptions options) {
        RecyclingImageLoader.DEFAULT_LISTENER.onLoadingCancelled(source, view, options);
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public final boolean onNeedProgress() {
        return false;
    }

    @Override // com.meltavex.mini.android.img.recycling.ImageLoadingListener
    public final void onLoadingProgress(int bytesLoaded, int totalBytes) {
        RecyclingImageLoader.DEFAULT_LISTENER.onLoadingProgress(bytesLoaded, totalBytes);
    }
}
