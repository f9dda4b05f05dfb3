/*
 * Decodes a Bitmap from the classpath resource /assets/filter/<assetPath>, looked up through the
 * context's class; exceptions are printed instead of thrown, so a failure before decoding finishes
 * yields null.
 */
package com.meltavex.filter.gpuimage.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class ImageLoader {
    public static Bitmap loadBitmap(Context context, String assetPath) {
        Bitmap bm = null;
        try (InputStream is = openAssetStream(context, assetPath)) {
            bm = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }

    private static InputStream openAssetStream(Context context, String path) {
        InputStream is = context.getClass().getResourceAsStream("/assets/filter/" + path);

        return is;
    }
}
