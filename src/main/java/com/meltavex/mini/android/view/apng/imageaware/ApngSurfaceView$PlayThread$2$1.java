/*
 * Image-loading callback for a background resource URL: once the loader reports completion, it
 * applies the loaded drawable as the owner view's background.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ApngSurfaceView$PlayThread$2$1 extends BaseImageLoadingListener
{
    private ApngSurfaceView$PlayThread$2 task;

    ApngSurfaceView$PlayThread$2$1(ApngSurfaceView$PlayThread$2 task)
    {
        this.task = task;
    }

    public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable loadedImage, boolean fromMemoryCache)
    {
        super.onLoadingComplete(imageUri, view, options, loadedImage, fromMemoryCache);
        // Only a result whose URI equals the item's resourceUrl is applied; a null URI or a result
        // for another address leaves the background unchanged.
        if ((imageUri != null) && (imageUri.equals(task.item.resourceUrl)))
        {
            task.thread.owner.setBackgroundDrawable(loadedImage);
        }
    }
}
