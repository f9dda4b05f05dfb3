/*
 * Image-loading listener for the profile cover. When the real cover finishes loading, it records
 * that on the cover view, keeps the bitmap on the fragment, and tints the mask view with the
 * bitmap's average color while the cover is visible, before passing the event to the base
 * listener.
 */
package com.meltavex.mini.android.profile;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.AVGBitmapManager;
import android.view.View;

class UserFragment2$6 extends BaseImageLoadingListener {
    private UserFragment2 fragment;

    UserFragment2$6(UserFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.android.img.recycling.BaseImageLoadingListener
    public void onLoadingComplete(String str, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
        // When the image view is null, nothing is done, and the base listener is not called
        // either.
        if (recyclingImageView != null) {
            this.fragment.coverView.setLoadRealCoverOver(true);
            if (drawable != null) {
                // The drawable must be a BitmapDrawable, or this cast throws a ClassCastException.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                this.fragment.coverBitmap = bitmap;
                // The tint is applied only while the cover view is visible. The bitmap is still
                // stored in coverBitmap even when it is hidden.
                if (this.fragment.coverView.getVisibility() == View.VISIBLE) {
                    int color = AVGBitmapManager.averageColor(this.fragment.coverBitmap);
                    this.fragment.coverMaskView.setBackgroundColor(color);
                    // Alpha 150 out of 255 makes the average-color mask about 59% opaque over the
                    // cover.
                    this.fragment.coverMaskView.getBackground().setAlpha(150);
                }
            }
            super.onLoadingComplete(str, recyclingImageView, loadOptions, drawable, z);
        }
    }
}
