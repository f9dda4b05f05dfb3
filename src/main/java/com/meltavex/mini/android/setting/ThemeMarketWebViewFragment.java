/*
 * Builds the address a web view opens for the skin store page, whose title comes from the
 * skin_store string resource. readArguments reads the static jump type left in AdBarManager and
 * picks either the ad jump URL or ServiceProvider's base URL. It appends the session key and a
 * fixed version parameter, then stores the result in the inherited url field.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.AdBarManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.BaseWebViewFragment;

public class ThemeMarketWebViewFragment extends BaseWebViewFragment {
    private static final String TAG = "ThemeMarkerWebViewFragmnet";

    @Override
    public final String getTitle() {
        return getHostActivity().getString(R.string.skin_store);

    }

    @Override
    protected final void readArguments() {
        // The jump type is a one-shot signal: each matched branch resets it to 0, so a later open
        // falls through to the default branch.
        if (AdBarManager.jumpType == AdBarManager.JUMP_TYPE_AD_URL) {
            AdBarManager.jumpType = 0;
            String url = AdBarManager.adJumpUrl;
            // Parameters join with '&' if the URL already has a query, or start one with '?' if
            // not. For example, base?x=1 becomes base?x=1&sid=<key>&version=2, and base becomes
            // base?sid=<key>&version=2.
            if (url.contains("?")) {
                url = url + "&sid=" + Variables.sessionKey + "&version=2";
            } else {
                url = url + "?sid=" + Variables.sessionKey + "&version=2";
            }
            this.url = url;
        } else if (AdBarManager.jumpType == AdBarManager.JUMP_TYPE_SKIN_STORE) {
            AdBarManager.jumpType = 0;
            String url = ServiceProvider.getSeptenaryBaseUrl();
            if (url.contains("?")) {
                url = url + "&sid=" + Variables.sessionKey + "&version=2";
            } else {
                url = url + "?sid=" + Variables.sessionKey + "&version=2";
            }
            this.url = url;
        } else {
            String url = ServiceProvider.getSeptenaryBaseUrl();
            if (url.contains("?")) {
                url = url + "&sid=" + Variables.sessionKey + "&version=2";
            } else {
                url = url + "?sid=" + Variables.sessionKey + "&version=2";
            }
            this.url = url;
            new StringBuilder("getData ").append(this.url);
        }
    }
}
