/*
 * Listener for a preview loaded from a local file. When loading completes, it clears the collage
 * preview views of the photo and voice layouts. When the file fails to load, it loads the fallback
 * URL into the same view instead, or an empty URI when there is none.
 */
package com.meltavex.mini.android.wxapi;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class CommonDialogForShare$4 extends BaseImageLoadingListener {
    private CommonDialogForShare share;
    private String fallbackUrl;

    CommonDialogForShare$4(CommonDialogForShare share, String fallbackUrl) {
        this.share = share;
        this.fallbackUrl = fallbackUrl;
    }

    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options,
            Drawable drawable, boolean shouldPostProcess) {
        
        super.onLoadingComplete(imageUri, view, options, drawable, shouldPostProcess);
        // clearPreviewImages acts only for ONLY_PHOTO and VOICE shares; other types pass through.
        share.clearPreviewImages();
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options,
            FailReason failReason) {
        super.onLoadingFailed(imageUri, view, options, failReason);
        // Both retries are started with a null listener, so a failed fallback load does not come
        // back to this method. The cast holds for every view passed in by loadImageWithFallback.
        if (fallbackUrl != null) {
            ((AutoAttachRecyclingImageView) view).loadImage(
             fallbackUrl, options, null);
        }
        else {
            ((AutoAttachRecyclingImageView) view).loadImage(
             "", options, null);
        }
    }
   
}
