/*
 * LRU cache of decoded Gif objects keyed by string. Whenever LruCache evicts, removes or replaces
 * an entry, entryRemoved disposes the old Gif.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.support.v4.util.LruCache;

import com.meltavex.mini.android.utils.gif.Gif;

class GifEmotionPool$1 extends LruCache<String, Gif> {
    private GifEmotionPool pool;

    GifEmotionPool$1(GifEmotionPool pool, int i) {
        super(i);
    }

    private static void disposeGif(Gif gif) {
        if (gif != null) {
            gif.dispose();
        }
    }

    @Override
    protected void entryRemoved(boolean b, String string, Gif gif, Gif gif1) {
        Gif gif2 = gif;
        if (gif2 != null) {
            gif2.dispose();
        }
    }
}
