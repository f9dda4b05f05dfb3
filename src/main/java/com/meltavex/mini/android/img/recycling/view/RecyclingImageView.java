/*
 * Shows an image view that keeps the display counts of recycling bitmap drawables in step with
 * what it draws. setImageDrawable marks the new drawable as displayed and the old one as no longer
 * displayed, descending into layered drawables. Detaching clears a recycling drawable so its count
 * drops. Resource ids are routed through the recycling loader, and exceptions from drawing are
 * printed instead of thrown.
 */
package com.meltavex.mini.android.img.recycling.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;

public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RecyclingImageView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Recursion through the layers finds a recycling bitmap nested at any depth; null and other
     * drawables yield false.
     */
    private static boolean containsRecycling(Drawable drawable) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            return true;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
                if (containsRecycling(layerDrawable.getDrawable(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void markDisplayed(Drawable drawable, boolean displayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(displayed);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < numberOfLayers; i++) {
                markDisplayed(layerDrawable.getDrawable(i), displayed);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (containsRecycling(getDrawable())) {
            // Setting null goes through setImageDrawable, so the old drawable is marked as not
            // displayed and its bitmap becomes free to recycle.
            setImageDrawable(null);
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception from drawing is printed and swallowed, so one bad frame does not propagate
        // out of the draw pass.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable drawable2 = getDrawable();
        super.setImageDrawable(drawable);
        // The new drawable is marked before the old one is unmarked. When the same drawable is set
        // again, its count therefore goes up then down and never passes through zero, which would
        // trigger a recycle.
        markDisplayed(drawable, true);
        markDisplayed(drawable2, false);
    }

    @Override
    public void setImageResource(int resId) {
        // Resources go through the loader with no options instead of straight to ImageView.
        setImageResource(null, resId);
    }

    public void setImageResource(LoadOptions loadOptions, int resId) {
        RecyclingImageLoader.displayLocalResource(this, resId, loadOptions);
    }
}
