/*
 * Scales bitmaps into new bitmaps or BitmapDrawables, and loads a network image into an ImageView
 * with a fixed size and centered content. Each scaling method first copies the source bitmap in
 * ARGB_4444 and returns null if that copy fails, then passes target sizes to scaleBitmap, which
 * stretches the copy to exactly those dimensions. loadImageWithSize starts the load through an
 * AutoAttachRecyclingImageView, either the view itself or a fresh one built on its context. The
 * listener callbacks keep the requested URL in the view's tag and act only when it still matches,
 * so a result for an older URL is dropped. toBitmapDrawable turns a GIF into its first frame.
 */
package com.meltavex.mini.android.live.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

import pl.droidsonroids.gif.GifDrawable;
import android.graphics.Color;

public class NetImageSizeControlUtils {
    /**
     * Width and height are scaled independently, so aspect ratio is not kept: a 200x100 bitmap
     * scaled to 100x100 gets factors 0.5 and 1.0. The filter flag turns on smoothing, and the
     * result is a new bitmap that leaves the copy untouched.
     */
    private static Bitmap scaleBitmap(int i, int i2, Bitmap bitmap2) {
        int width = bitmap2.getWidth();
        int height = bitmap2.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) i) / ((float) width), ((float) i2) / ((float) height));
        return Bitmap.createBitmap(bitmap2, 0, 0, width, height, matrix, true);
    }

    public static Bitmap createHalfSizeBitmap(BitmapDrawable bitmapDrawable) {
        // Bitmap.copy returns null when it cannot allocate or convert, which is the only case the
        // null check below catches. ARGB_4444 stores each pixel in two bytes.
        Bitmap copy = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_4444, true);
        if (copy == null) {
            return null;
        }
        int width = copy.getWidth();
        int height = copy.getHeight();
        // Halving uses the copy's own pixel size, and the shift rounds odd sizes down: a 301x200
        // bitmap passes 150 and 100 to Methods.dipToPx, whose results become the final target
        // size.
        return scaleBitmap(Methods.dipToPx(width >> 1), Methods.dipToPx(height >> 1), copy);
    }

    /**
     * Unlike the half-size variant, the caller picks both target values, and both go through
     * Methods.dipToPx before scaling.
     */
    public static Bitmap createScaledBitmap(BitmapDrawable bitmapDrawable, int i, int i2) {
        Bitmap copy = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_4444, true);
        if (copy == null) {
            return null;
        }
        return scaleBitmap(Methods.dipToPx(i), Methods.dipToPx(i2), copy);
    }

    /**
     * Throws IllegalArgumentException for a null view, a null or empty URL, or a zero width or
     * height; negative sizes are not rejected. The view must already have layout params, because
     * they are edited in place when the image arrives.
     */
    public static void loadImageWithSize(final ImageView imageView, String str, final int i, final int i2) {
        if (imageView == null || TextUtils.isEmpty(str) || i2 == 0 || i == 0) {
            throw new IllegalArgumentException("参数错误");
        }
        // A recycling view loads into itself; any other ImageView gets a throwaway
        // AutoAttachRecyclingImageView that only drives the load, while every callback writes to
        // the caller's view.
        if (imageView instanceof AutoAttachRecyclingImageView) {
            ((AutoAttachRecyclingImageView) imageView).loadImage(str, LoadOptions.defaultOption(), new ImageLoadingListener() {
                @Override
                public final void onLoadingStarted(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                    // Storing the URL as the tag is what the completion and failure checks compare
                    // against, so it has to be set when loading starts.
                    imageView.setTag(str2);
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public final void onLoadingComplete(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                    Object tag = imageView.getTag();
                    // If the view has since been tagged with another URL, this late result is
                    // ignored and the newer image stays.
                    if (tag != null && (tag instanceof String) && ((String) tag).equals(str2)) {
                        // Size is forced to the dip-converted i by i2, and CENTER_INSIDE fits the
                        // image inside that box without cropping.
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = Methods.dipToPx(i2);
                        layoutParams.width = Methods.dipToPx(i);
                        imageView.setLayoutParams(layoutParams);
                        if (drawable != null && (drawable instanceof GifDrawable)) {
                            GifDrawable gifDrawable = (GifDrawable) drawable;
                            // In the android-gif-drawable library a loop count of 0 means the
                            // animation repeats forever.
                            gifDrawable.setLoopCount(0);
                            imageView.setImageDrawable(gifDrawable);
                        } else {
                            imageView.setImageDrawable(drawable);
                            imageView.requestLayout();
                        }
                    }
                }

                @Override
                public final void onLoadingFailed(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                    // Failure clears the image and background only for the URL still tagged,
                    // leaving a newer load's image alone.
                    Object tag = recyclingImageView.getTag();
                    if (tag != null && (tag instanceof String) && ((String) tag).equals(str2)) {
                        imageView.setImageDrawable(null);
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public final void onLoadingCancelled(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                }

                @Override
                public final boolean onNeedProgress() {
                    // Returning false together with the empty progress callback means this
                    // listener takes no part in progress reporting.
                    return false;
                }

                @Override
                public final void onLoadingProgress(int i3, int i4) {
                }
            });
        } else {
            // The temporary view is never added to a layout; the listener captures the caller's
            // imageView and the sizes, so it is the target for all updates.
            new AutoAttachRecyclingImageView(imageView.getContext()).loadImage(str, LoadOptions.defaultOption(), new ImageLoadingListener() {
                @Override
                public final void onLoadingCancelled(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                }

                @Override
                public final void onLoadingComplete(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions, Drawable drawable, boolean z) {
                    Object tag = imageView.getTag();
                    if (tag != null && (tag instanceof String) && ((String) tag).equals(str2)) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = Methods.dipToPx(i2);
                        layoutParams.width = Methods.dipToPx(i);
                        imageView.setLayoutParams(layoutParams);
                        if (drawable != null && (drawable instanceof GifDrawable)) {
                            GifDrawable gifDrawable = (GifDrawable) drawable;
                            gifDrawable.setLoopCount(0);
                            imageView.setImageDrawable(gifDrawable);
                        } else {
                            imageView.setImageDrawable(drawable);
                            imageView.requestLayout();
                        }
                    }
                }

                @Override
                public final void onLoadingFailed(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions, FailReason failReason) {
                    Object tag = imageView.getTag();
                    if (tag != null && (tag instanceof String) && ((String) tag).equals(str2)) {
                        imageView.setImageDrawable(null);
                        imageView.setBackgroundColor(Color.TRANSPARENT);
                    }
                }

                @Override
                public final void onLoadingStarted(String str2, RecyclingImageView recyclingImageView, LoadOptions loadOptions) {
                    imageView.setImageDrawable(null);
                    imageView.setBackgroundColor(Color.TRANSPARENT);
                    // Here the tag is set after the view is cleared, but still before any
                    // completion or failure check can run.
                    imageView.setTag(str2);
                }

                @Override
                public final boolean onNeedProgress() {
                    return false;
                }

                @Override
                public final void onLoadingProgress(int i3, int i4) {
                }
            });
        }
    }

    /**
     * Same stretch as createScaledBitmap, wrapped in a BitmapDrawable built with the application's
     * resources. Bounds are set to the intrinsic size so the drawable can be drawn without another
     * setBounds call.
     */
    public static BitmapDrawable scaleDrawable(BitmapDrawable bitmapDrawable, int i, int i2) {
        Bitmap copy = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_4444, true);
        if (copy == null) {
            return null;
        }
        copy.getWidth();
        copy.getHeight();
        int scaledWidth = Methods.dipToPx(i);
        int scaledHeight = Methods.dipToPx(i2);
        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(RenrenApplication.getContext().getResources(), scaleBitmap(scaledWidth, scaledHeight, copy));
        bitmapDrawable2.setBounds(0, 0, bitmapDrawable2.getIntrinsicWidth(), bitmapDrawable2.getIntrinsicHeight());
        return bitmapDrawable2;
    }

    /**
     * Unlike scaleDrawable, i and i2 are used directly as pixel sizes with no dip conversion.
     */
    private static BitmapDrawable resizeDrawable(BitmapDrawable bitmapDrawable, int i, int i2) {
        Bitmap copy = bitmapDrawable.getBitmap().copy(Bitmap.Config.ARGB_4444, true);
        if (copy == null) {
            return null;
        }
        copy.getWidth();
        copy.getHeight();
        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(RenrenApplication.getContext().getResources(), scaleBitmap(i, i2, copy));
        bitmapDrawable2.setBounds(0, 0, bitmapDrawable2.getIntrinsicWidth(), bitmapDrawable2.getIntrinsicHeight());
        return bitmapDrawable2;
    }

    /**
     * A GifDrawable becomes a BitmapDrawable of frame 0, so only the first frame survives. Any
     * other non-null type must already be a BitmapDrawable or the cast throws ClassCastException;
     * null fails the instanceof test and comes back as null.
     */
    public static BitmapDrawable toBitmapDrawable(Drawable drawable) {
        if (drawable instanceof GifDrawable) {
            return new BitmapDrawable(((GifDrawable) drawable).seekToFrameAndGet(0));
        }
        return (BitmapDrawable) drawable;
    }
}
