/*
 * Keeps views that have left the screen so they can be handed back later. Views are grouped by
 * view type and keyed by position in SparseArrays. setViewTypeCount must run before any other
 * call, because it creates the per-type arrays. getScrapView prefers the entry for the requested
 * position and otherwise returns the one with the largest key. moveActiveViewsToScrap clears the
 * active slots, then trims each scrap array to at most as many entries as there are active slots.
 */
package com.meltavex.mini.android.ui;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    /**
     * Alias of scrapViewsByType[0], used directly when there is a single view type.
     */
    private SparseArray<View> currentScrapViews;
    /**
     * Parallel to activeViewPositions, slot for slot; both start empty.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewPositions = new int[0];
    private SparseArray<View>[] scrapViewsByType;
    private int viewTypeCount;

    private static boolean isValidPosition(int i) {
        return i >= 0;
    }

    /**
     * Scans for an exact key match and removes it. If none is found, it removes and returns the
     * last entry, which in a key-sorted SparseArray has the largest position. Returns null only
     * when the array is empty.
     */
    private static View retrieveFromScrap(SparseArray<View> sparseArray, int i) {
        int size = sparseArray.size();
        if (size > 0) {
            for (int i2 = 0; i2 < size; i2++) {
                int keyAt = sparseArray.keyAt(i2);
                View view = sparseArray.get(keyAt);
                if (keyAt == i) {
                    sparseArray.remove(keyAt);
                    return view;
                }
            }
            int i3 = size - 1;
            View valueAt = sparseArray.valueAt(i3);
            sparseArray.remove(sparseArray.keyAt(i3));
            return valueAt;
        }
        return null;
    }

    /**
     * Drops entries from the high-key end until each type holds at most activeViews.length views.
     * For example, five scrapped views with two active slots lose the three largest keys. A
     * negative surplus skips the loop.
     */
    private void trimScrapViews() {
        int length = this.activeViews.length;
        int i = this.viewTypeCount;
        SparseArray<View>[] scrapArrays = this.scrapViewsByType;
        for (int i2 = 0; i2 < i; i2++) {
            SparseArray<View> sparseArray = scrapArrays[i2];
            int size = sparseArray.size();
            int i3 = size - length;
            int i4 = size - 1;
            for (int i5 = 0; i5 < i3; i5++) {
                sparseArray.remove(sparseArray.keyAt(i4));
                i4--;
            }
        }
    }

    /**
     * Adding a view at a position already in scrap replaces the earlier view. With several types,
     * viewType is used as an array index without a range check.
     */
    final void addScrapView(View view, int position, int viewType) {
        (this.viewTypeCount == 1 ? this.currentScrapViews : this.scrapViewsByType[viewType]).put(position, view);
        // setAccessibilityDelegate exists only from API 14, so older devices skip the clearing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            view.setAccessibilityDelegate(null);
        }
    }

    final void moveActiveViewsToScrap() {
        View[] views = this.activeViews;
        int[] positions = this.activeViewPositions;
        boolean z = this.viewTypeCount > 1;
        SparseArray<View> sparseArray = this.currentScrapViews;
        for (int length = views.length - 1; length >= 0; length--) {
            View view = views[length];
            if (view != null) {
                int i = positions[length];
                // Each slot is cleared and marked -1 before its view is stored, so each active
                // view is moved at most once.
                views[length] = null;
                positions[length] = -1;
                if (isValidPosition(i)) {
                    if (z) {
                        sparseArray = this.scrapViewsByType[i];
                    }
                    sparseArray.put(length, view);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        view.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        trimScrapViews();
    }

    final View getScrapView(int position, int viewType) {
        SparseArray<View> sparseArray;
        if (this.viewTypeCount == 1) {
            sparseArray = this.currentScrapViews;
        } else if (viewType < 0 || viewType >= this.scrapViewsByType.length) {
            return null;
        } else {
            sparseArray = this.scrapViewsByType[viewType];
        }
        return retrieveFromScrap(sparseArray, position);
    }

    public final void setViewTypeCount(int i) {
        // Zero or negative counts are rejected. Each new call replaces the arrays, dropping all
        // previously scrapped views.
        if (i <= 0) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        SparseArray<View>[] scrapArrays = new SparseArray[i];
        for (int i2 = 0; i2 < i; i2++) {
            scrapArrays[i2] = new SparseArray<>();
        }
        this.viewTypeCount = i;
        this.currentScrapViews = scrapArrays[0];
        this.scrapViewsByType = scrapArrays;
    }
}
