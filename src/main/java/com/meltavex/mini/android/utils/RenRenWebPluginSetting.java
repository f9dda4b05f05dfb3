/*
 * Turns on plugin support in the WebSettings object it is given.
 */
package com.meltavex.mini.android.utils;

import android.webkit.WebSettings;

public class RenRenWebPluginSetting {
    public static void enablePlugins(WebSettings webSettings) {
        webSettings.setPluginState(WebSettings.PluginState.ON);
    }
}
