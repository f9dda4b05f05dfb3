/*
 * Image-load listener used by loadFileImage for a locally cached file. It sizes the view from the
 * stored dimensions when loading starts and from the decoded bitmap on completion. If the file
 * cannot be read, it hands the view to the facade's loadImageOrFallback with the original and
 * backup paths, so the image is loaded from those sources instead.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;

class ChatItemFacade_Image$4 extends BaseImageLoadingListener
{
    /**
     * Original image path to fall back to when the local file fails.
     */
    private String path;
    /**
     * Second choice, used by loadImageOrFallback when the original is not already cached and Wi-Fi
     * is off.
     */
    private String backupPath;
    private int width;
    private int height;
    private ChatItemFacade_Image facade = null;
    
    ChatItemFacade_Image$4(ChatItemFacade_Image facade, int w, int h, String path, String backupPath) {
        this.facade = facade;
        this.width = w;
        this.height = h;
        this.path = path;
        this.backupPath = backupPath;
    }


    @Override
    public void onLoadingComplete(String imageUri, RecyclingImageView view,
            LoadOptions options, Drawable drawable, boolean fromCache) {
        if (drawable instanceof BitmapDrawable) {
            facade.fitViewToBitmap(((BitmapDrawable) drawable).getBitmap(),
                    view);
        }
        super.onLoadingComplete(imageUri, view, options, drawable, fromCache);
    }

    @Override
    public void onLoadingFailed(String imageUri, RecyclingImageView view,
            LoadOptions options, FailReason reason) {
        // super is not called here, so handling of the failure rests entirely on the fallback
        // load, which attaches its own listener.
        facade.loadImageOrFallback(view, path, backupPath, width, height);
    }

    @Override
    public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {
        super.onLoadingStarted(imageUri, view, options);
        // The zero check keeps computeDisplaySize from dividing by an unknown dimension.
        if (width != 0 && height != 0) {
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            Pair<Float, Float> size = ChatItemFacade_Image.computeDisplaySize(width, height);
            params.width = (int) (float) size.first;
            params.height = (int) (float) size.second;
            view.setLayoutParams(params);
        }
    }
}
