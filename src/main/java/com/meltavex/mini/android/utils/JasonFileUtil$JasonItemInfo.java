/*
 * Adds the list of tracked cache file paths, in the order added, which eviction trims from the
 * front.
 */
package com.meltavex.mini.android.utils;

import java.util.ArrayList;

class JasonFileUtil$JasonItemInfo extends JasonFileUtil$BaseJasonItemInfo {

    ArrayList<String> cachedFilePaths;

    public JasonFileUtil$JasonItemInfo(int max) {
        super(max);
        cachedFilePaths = new ArrayList<String>();
    }
}
