/*
 * Web view fragment that only overrides the title with a fixed string.
 */
package com.meltavex.mini.android.webview;

public class PushWebViewFragment extends BaseWebViewFragment {

    @Override
    public final String getTitle() { return "运营推广"; }
}
