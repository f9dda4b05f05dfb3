package com.meltavex.mini.android.publisher.parser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.meltavex.mini.android.live.util.FastBlur;
import com.meltavex.mini.android.utils.Methods;

/**
 * Frosted-glass backgrounds: a capture of the current screen and a blurred copy of a bitmap.
 */
public class AeroGlassUtils {

    /**
     * Captures the activity's decor view as it is drawn now; null when the activity has no window
     * or the capture fails.
     */
    public static Bitmap getCapturedBmp(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        try {
            View decor = activity.getWindow().getDecorView();
            return Methods.captureViewBitmap(decor);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns a blurred copy of the bitmap; the source is left as it is.
     */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        return FastBlur.blur(bitmap, radius, false);
    }
}
