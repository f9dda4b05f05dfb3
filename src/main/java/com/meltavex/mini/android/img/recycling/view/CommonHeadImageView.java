/*
 * A rounded avatar view that shows a head image either alone or combined with a frame.
 * loadHeadImage picks the mode before loading. Without a frame it pads the view by the edge width
 * and rounds with the view's own radius and border; with a frame it drops the padding, requests a
 * combined url and builds the drawable with no radius or border. The hasFrame flag carries that
 * choice to the image setters that receive the result.
 */
package com.meltavex.mini.android.img.recycling.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.img.HeadFrameUrlUtils;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.drawable.RoundedDrawable;
import com.meltavex.mini.android.utils.Methods;

import java.util.concurrent.Future;

public class CommonHeadImageView extends RoundedImageView {
    /**
     * Five dp in pixels, computed per instance; setEdgeWidth overrides it for later loads only.
     */
    private final int defaultEdgeWidth = Methods.dpToPx(5);
    private int edgeWidth = defaultEdgeWidth;
    private boolean hasFrame;

    public CommonHeadImageView(Context context) {
        super(context);
    }

    public CommonHeadImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CommonHeadImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final Future<?> loadHeadImage(String str, String str2, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        // A null or empty frame url means no frame. hasFrame must be set before loadImage because
        // the image setters read it when the result arrives.
        if (str2 == null || str2.isEmpty()) {
            this.hasFrame = false;
            setPadding(this.edgeWidth, this.edgeWidth, this.edgeWidth, this.edgeWidth);
        } else {
            this.hasFrame = true;
            setPadding(0, 0, 0, 0);
            str = HeadFrameUrlUtils.buildHeadFrameUrl(str, str2, loadOptions);
        }
        return loadImage(str, loadOptions, imageLoadingListener);
    }

    public final Future<?> setHeadImage(String headUrl, String frameUrl, LoadOptions loadOptions, ImageLoadingListener imageLoadingListener) {
        return loadHeadImage(headUrl, frameUrl, loadOptions, imageLoadingListener);
    }

    public void setEdgeWidth(int edgeWidth) {
        this.edgeWidth = edgeWidth;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Framed images get radius 0 and border width 0, so no rounding or border is applied.
            this.mDrawable = this.hasFrame ?
                    new RoundedDrawable(bitmap, 0.0f, 0, -16777216) :
                    new RoundedDrawable(bitmap, this.mCornerRadius, this.mBorderWidth, this.mBorderColor);

            if (this.mScaleType != null) {
                ((RoundedDrawable) this.mDrawable).setScaleType(this.mScaleType);
            }
        } else {
            this.mDrawable = null;
        }
        super.setImageDrawable(this.mDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            this.mDrawable = this.hasFrame ?
                    RoundedDrawable.toRoundedDrawable(drawable, this.mScaleType, 0.0f, 0, -16777216) :
                    RoundedDrawable.toRoundedDrawable(drawable, this.mScaleType, this.mCornerRadius, this.mBorderWidth, this.mBorderColor);

            // When conversion produced a new recycling drawable, the source uri is copied onto it
            // so its identity carries over.
            if ((drawable instanceof IRecyclingDrawable) && (this.mDrawable instanceof IRecyclingDrawable) && drawable != this.mDrawable) {
                ((IRecyclingDrawable) this.mDrawable).setUri(((IRecyclingDrawable) drawable).getUri());
            }
        } else {
            this.mDrawable = null;
        }
        super.setImageDrawable(this.mDrawable);
    }

    public void setImageResourceWithFramePadding(int i) {
        // Applies the no-frame edge padding before setting the resource; hasFrame is left
        // unchanged.
        setPadding(this.edgeWidth, this.edgeWidth, this.edgeWidth, this.edgeWidth);
        super.setImageResource(i);
    }
}
