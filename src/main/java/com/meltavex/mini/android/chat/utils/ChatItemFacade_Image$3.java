/*
 * Image-load listener used by loadImageWithSize that sizes a chat image view to the message's
 * display box. At load start and on failure it uses the stored width and height, passed through
 * computeDisplaySize, to set the layout params. On completion it resizes the view again from the
 * decoded bitmap through the facade's fitViewToBitmap.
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

class ChatItemFacade_Image$3 extends BaseImageLoadingListener
{
    /**
     * Dimensions recorded with the message; zero means unknown.
     */
    private int width;
    private int height;
    private ChatItemFacade_Image facade = null;

    ChatItemFacade_Image$3(ChatItemFacade_Image facade, final int w, final int h) {
        this.facade = facade;
        this.width = w;
        this.height = h;
    }

    @Override
    public void onLoadingComplete(final String imageUri, final RecyclingImageView view, final LoadOptions options2, final Drawable drawable, final boolean fromCache) {
        // Only a BitmapDrawable exposes a bitmap to measure, so other drawables keep the size set
        // when loading started.
        if (drawable instanceof BitmapDrawable) {
            this.facade.fitViewToBitmap(((BitmapDrawable) drawable).getBitmap(), (ImageView)view);
        }
        super.onLoadingComplete(imageUri, view, options2, drawable, fromCache);
    }

    @Override
    public void onLoadingFailed(final String imageUri, final RecyclingImageView view, final LoadOptions options2, final FailReason reason) {
        super.onLoadingFailed(imageUri, view, options2, reason);
        // Both dimensions must be non-zero, because computeDisplaySize divides by each of them;
        // with an unknown size the view keeps its current layout params.
        if (this.width != 0 && this.height != 0) {
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            final Pair<Float, Float> size = ChatItemFacade_Image.computeDisplaySize(this.width, this.height);
            // The boxed Float is unboxed and then truncated, so a computed 201.375 becomes a width
            // of 201 pixels.
            params.width = (int) (float) size.first;
            params.height = (int) (float) size.second;
            view.setLayoutParams(params);
        }
    }

    @Override
    public void onLoadingStarted(final String spec, final RecyclingImageView view, final LoadOptions options) {
        // Setting the box before any pixels arrive keeps the bubble at its final size while the
        // image is still downloading.
        super.onLoadingStarted(spec, view, options);
        if (this.width != 0 && this.height != 0) {
            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            final Pair<Float, Float> size = ChatItemFacade_Image.computeDisplaySize(this.width, this.height);
            params.width = (int) (float) size.first;
            params.height = (int) (float) size.second;
            view.setLayoutParams(params);
        }
    }
}
