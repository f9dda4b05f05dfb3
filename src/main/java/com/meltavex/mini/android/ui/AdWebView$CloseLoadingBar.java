/*
 * Single-method callback that a web view holds as its loading bar.
 */
package com.meltavex.mini.android.ui;

public interface AdWebView$CloseLoadingBar {
    public void hide();
}
