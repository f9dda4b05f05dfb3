/*
 * Wraps a Bitmap kept in the bitmap LRU cache, which recycles it when the entry is evicted.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.graphics.Bitmap;

public class GifEmotionPool$GifBitmap {
    private int size;
    Bitmap bitmap;
    private GifEmotionPool pool;
    private GifEmotionPool$GifBitmap(GifEmotionPool emotionPool,Bitmap bitmap, int size) {
        super();
        this.bitmap = bitmap;
    }
}
