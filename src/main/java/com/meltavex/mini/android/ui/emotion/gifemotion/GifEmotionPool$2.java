/*
 * LRU cache of GifBitmap wrappers keyed by string. Whenever LruCache evicts, removes or replaces
 * an entry, the old wrapper's Bitmap is recycled, so a bitmap taken from this cache must not be
 * drawn after its entry leaves it.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.support.v4.util.LruCache;

class GifEmotionPool$2 extends LruCache<String, GifEmotionPool$GifBitmap> {
    private GifEmotionPool pool;

    GifEmotionPool$2(GifEmotionPool pool, int i) {
        super(i);
    }

    private static void recycleBitmap(GifEmotionPool$GifBitmap gifBitmap) {
        if (gifBitmap != null && gifBitmap.bitmap != null) {
            gifBitmap.bitmap.recycle();
        }
    }

    @Override
    protected void entryRemoved(boolean z, String key, GifEmotionPool$GifBitmap oldValue, GifEmotionPool$GifBitmap newValue) {
        GifEmotionPool$GifBitmap gifBitmap = oldValue;
        if (gifBitmap != null && gifBitmap.bitmap != null) {
            gifBitmap.bitmap.recycle();
        }
    }
}
