/*
 * Holds a cache type's file limit, which eviction and directory layout both read.
 */
package com.meltavex.mini.android.utils;

class JasonFileUtil$BaseJasonItemInfo {

    int maxCount;

    public JasonFileUtil$BaseJasonItemInfo(int max) {
        maxCount = max;
    }
}
