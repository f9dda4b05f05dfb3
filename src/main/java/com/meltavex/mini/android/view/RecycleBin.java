/*
 * Keeps detached list item views for reuse, in one position-keyed SparseArray per view type.
 * setViewTypeCount must run first, since it creates the caches. scrapActiveViews and addScrapView
 * store views; getScrapView removes one and returns it, preferring a view stored for the same
 * position.
 */
package com.meltavex.mini.android.view;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    /**
     * Indexed by view type; defaultCache is entry 0 and is the only cache used when there is a
     * single type.
     */
    private SparseArray<View>[] viewTypeCaches;
    private SparseArray<View> defaultCache = null;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private int viewTypeCount;

    /**
     * Makes sure that the size of each scrap cache does not exceed the size of
     * activeViews. Excess elements are removed from the back first.
     */
    private void trimCaches() {

        final int length = activeViews.length;

        for (int j = 0; j < viewTypeCount; j++) {
            SparseArray<View> cache = viewTypeCaches[j];
            int cacheLen = cache.size();
            // Removal starts at the highest key. For example, keys {0, 3, 5, 9} with two active
            // slots give extra = 2, removing 9 and then 5; when extra is zero or negative nothing
            // is removed.
            int extra = cacheLen - length;
            int index = cacheLen - 1;
            for (int i = 0; i < extra; i++)
                cache.remove(cache.keyAt(index--));
        }
    }

    /**
     * Returns and removes the view stored under position if there is one, else the entry with the
     * highest key; null on an empty cache. For example, with keys {2, 7}, position 7 returns that
     * view and position 4 also returns the view at 7.
     */
    private static View pollFromCache(SparseArray<View> cache, int position) {
        final int sz = cache.size();
        if (sz > 0) {
            for (int i = 0; i < sz; i++) {
                int index = cache.keyAt(i);
                View scrap = cache.get(index);
                if (index == position) {
                    cache.remove(index);
                    return scrap;
                }
            }
            int index = sz - 1;
            View scrap = cache.valueAt(index);
            cache.remove(cache.keyAt(index));
            return scrap;
        }
        return null;
    }

    private static boolean isValidType(int viewType) {
        return viewType >= 0;
    }

    /**
     * Moves all active views into the scrap caches.
     */
    final void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;

        // With a single type, every view with a valid type goes to defaultCache.
        final boolean used = viewTypeCount > 1;
        SparseArray<View> defaultCache = this.defaultCache;

        for (int i = activeViews.length - 1; i >= 0; i--) {

            final View victim = activeViews[i];
            if (victim != null) {
                final int whichType = activeViewTypes[i];

                activeViews[i] = null;
                // -1 marks the slot empty; views with a negative type are cleared here but never
                // cached, so they are dropped.
                activeViewTypes[i] = -1;

                if (!isValidType(whichType)) {
                    continue;
                }

                if (used) {
                    defaultCache = viewTypeCaches[whichType];
                }
                // Keyed by active index; a view already stored for that index is replaced.
                defaultCache.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Cleared so a reused view does not keep the accessibility delegate of its
                    // previous item.
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        trimCaches();
    }

    final View getScrapView(int position, int type) {
        SparseArray<View> cache;
        // With several types, a type outside 0..viewTypeCount-1 yields null instead of an
        // exception.
        if (viewTypeCount == 1) {
            cache = defaultCache;
        } else if (type >= 0 && type < viewTypeCaches.length) {
            cache = viewTypeCaches[type];
        } else {
            // The type is outside the range.
            return null;
        }
        return pollFromCache(cache, position);
    }

    /**
     * Replaces every cache with an empty one, so previously scrapped views are lost; counts below
     * 1 throw.
     */
    public final void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount <= 0) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        // noinspection unchecked
        SparseArray<View>[] newViewTypeCaches = new SparseArray[viewTypeCount];

        for (int i = 0; i < viewTypeCount; i++) {
            newViewTypeCaches[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        defaultCache = newViewTypeCaches[0];
        viewTypeCaches = newViewTypeCaches;
    }

    final void addScrapView(View scrap, int position, int type) {
        // Unlike getScrapView, type is not range-checked here, so with several types it must lie
        // in 0..viewTypeCount-1.
        SparseArray<View> cache = viewTypeCount == 1 ? defaultCache
                : viewTypeCaches[type];
        cache.put(position, scrap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }
}
