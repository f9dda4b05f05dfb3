/*
 * Web fragment whose title-bar button and back key follow one rule. It steps back through page
 * history unless the page is the fixed home URL, there is no history, or the network is down; in
 * those cases the whole fragment is left. Pages load with caching off.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class RenrenPowerWebFragment extends BaseWebViewFragment {
    public static final String ARG_URL = "url";
    private ImageView titleBarButton;

    public static void openPowerWeb(Context context, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startFragment(RenrenPowerWebFragment.class, args, null);
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // The button is built once and kept in the field, so repeated calls return the same view
        // with its listener already set.
        if (titleBarButton == null) {
            titleBarButton = TitleBarUtils.createThemedIconView(context);
            titleBarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = webView.getUrl();
                    // An empty or null URL counts as not being the home page, so history is still
                    // used when it exists.
                    if ((TextUtils.isEmpty(url) || !url.equals("http://rp.example/wap/myrp")) && webView.canGoBack() && isNetworkAvailable()) {
                        webView.goBack();
                    } else {
                        getBaseActivity().goBack();
                    }
                }
            });
        }
        return titleBarButton;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String url = webView.getUrl();
            if ((TextUtils.isEmpty(url) || !url.equals("http://rp.example/wap/myrp")) && webView.canGoBack() && isNetworkAvailable()) {
                webView.goBack();
            } else {
                getBaseActivity().goBack();
            }
            // The back key is always consumed here, whichever branch ran.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void configureWebSettings() {
        super.configureWebSettings();
        // 2 is WebSettings.LOAD_NO_CACHE, so pages are fetched from the network rather than the
        // cache.
        webView.getSettings().setCacheMode(2);
    }
}
