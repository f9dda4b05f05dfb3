/*
 * Enables the application cache on the WebSettings object it is given.
 */
package com.meltavex.mini.android.utils;

import android.webkit.WebSettings;

public class RenRenWebSetting {
    public static void enableAppCache(WebSettings webSettings) {
        webSettings.setAppCacheEnabled(true);
    }
}
