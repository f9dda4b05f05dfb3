package com.meltavex.mini.android.img.recycling.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.drawable.RoundedDrawable;

/**
 * Auto-attach image view that shows every image through a RoundedDrawable with the view's corner
 * radius and border. The view itself draws FIT_XY; the scale type set on it goes to the rounded
 * drawable, which places the bitmap inside the rounded rect.
 */
public class RoundedImageView extends AutoAttachRecyclingImageView {
    protected Drawable mDrawable;
    /** Set by the XML scaleType while ImageView's constructor runs, so it has no initializer. */
    protected ScaleType mScaleType;
    protected float mCornerRadius = 0.0f;
    protected int mBorderWidth = 0;
    protected int mBorderColor = -16777216;

    public RoundedImageView(Context context) {
        super(context);
        initScaleType();
    }

    public RoundedImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundedImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initScaleType();
    }

    private void initScaleType() {
        if (this.mScaleType == null) {
            this.mScaleType = ScaleType.CENTER_CROP;
        }
        super.setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        this.mDrawable = RoundedDrawable.toRoundedDrawable(drawable, this.mScaleType, this.mCornerRadius, this.mBorderWidth, this.mBorderColor);
        // The wrapper reports the source uri, so the loader sees the image it asked for.
        if (drawable instanceof IRecyclingDrawable && this.mDrawable instanceof IRecyclingDrawable && drawable != this.mDrawable) {
            ((IRecyclingDrawable) this.mDrawable).setUri(((IRecyclingDrawable) drawable).getUri());
        }
        super.setImageDrawable(this.mDrawable);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            this.mDrawable = null;
        } else {
            RoundedDrawable rounded = new RoundedDrawable(bitmap, this.mCornerRadius, this.mBorderWidth, this.mBorderColor);
            rounded.setScaleType(this.mScaleType);
            this.mDrawable = rounded;
        }
        super.setImageDrawable(this.mDrawable);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType == null || scaleType == this.mScaleType) {
            return;
        }
        this.mScaleType = scaleType;
        if (this.mDrawable instanceof RoundedDrawable) {
            ((RoundedDrawable) this.mDrawable).setScaleType(scaleType);
        }
    }

    /** Applies to the images set from now on. */
    public void setCornerRadius(float cornerRadius) {
        this.mCornerRadius = cornerRadius;
    }

    public void setBorderWidth(int borderWidth) {
        this.mBorderWidth = borderWidth;
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }
}
