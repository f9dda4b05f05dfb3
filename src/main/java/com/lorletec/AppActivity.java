package com.lorletec;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lorletec.adcore.net.HttpUtils;
import com.lorletec.ui.AppWebViewClient;
import com.lorletec.ui.SpinnerView;
import com.lorletec.ui.TitleBar2;
import com.lorletec.ui.WebProgressClient;

/**
 * Shows an ad's landing page: a title bar with a close button, a progress line and a WebView with
 * a spinner over it until the first page has loaded. The url comes in EXTRA_URL; EXTRA_AUTOPLAY
 * makes the page's autoplay() run once it has loaded.
 */
public class AppActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_AUTOPLAY = "autoplay";

    public WebView webView;
    public TitleBar2 titleBar;
    public boolean autoPlay;
    private FrameLayout webFrame;
    private SpinnerView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String url = getIntent().getStringExtra(EXTRA_URL);
        autoPlay = getIntent().getBooleanExtra(EXTRA_AUTOPLAY, false);
        HttpUtils utils = new HttpUtils();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        titleBar = new TitleBar2(this);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utils.dpToPx(this, 48)));

        LoadingIndicator progress = new LoadingIndicator(this);
        root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, utils.dpToPx(this, 3)));

        webFrame = new FrameLayout(this);
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new AppWebViewClient(this));
        webView.setWebChromeClient(new WebProgressClient(this, progress));
        webFrame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new SpinnerView(this);
        int spinnerSize = utils.dpToPx(this, 80);
        FrameLayout.LayoutParams spinnerParams = new FrameLayout.LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.gravity = android.view.Gravity.CENTER;
        webFrame.addView(loadingView, spinnerParams);
        root.addView(webFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /**
     * Removes the spinner shown while the first page loads.
     */
    public void removeLoadingView() {
        if (loadingView != null) {
            webFrame.removeView(loadingView);
            loadingView = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The page load progress line under the title bar.
     */
    public static class LoadingIndicator extends ProgressBar {
        public LoadingIndicator(Context context) {
            super(context, null, android.R.attr.progressBarStyleHorizontal);
            setMax(100);
        }
    }
}
