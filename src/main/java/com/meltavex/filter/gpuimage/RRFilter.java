package com.meltavex.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Filter factory of the photo editor. The new looks come from the same chains the video filters
 * use; the old looks from the legacy chains.
 */
public class RRFilter {
    /**
     * Size of the image the filters are built for; size-dependent stages read it.
     */
    public static int mWidth;
    public static int mHeight;
    private static Context sContext;

    public RRFilter(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GPUImageFilterNew createNewFilter(FilterType filterType, Bitmap bitmap, int rotation, boolean isFlipVertical) {
        if (bitmap != null) {
            mWidth = bitmap.getWidth();
            mHeight = bitmap.getHeight();
        }
        return RRFilterForVideo.getInstance(sContext).createFilter(filterType, bitmap, rotation, false, isFlipVertical);
    }

    public static GPUImageFilterOld createOldFilter(FilterType filterType) {
        return RRFilterForVideo.createLegacyFilter(filterType);
    }
}
