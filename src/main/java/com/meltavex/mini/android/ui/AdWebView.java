/*
 * WebView for ad pages that sets up its settings, cookies, a JavaScript bridge and its own page
 * and chrome clients when constructed. Its load methods set needFinishCallback, which the page
 * client reads to decide whether a finished load reaches the listener. The listener given to
 * setWebViewHtmlEventListener is shared with the bridge and receives the inner or outer URL
 * requests routed by jumpUrl.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RenRenWebPluginSetting;
import com.meltavex.mini.android.utils.RenRenWebSetting;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public class AdWebView extends WebView {

    private static final String INNER_OPEN = "";

    private static final String OUTER_OPEN = "_blank";

    public static final String TAG = "AdWebView";

    private static int defaultFixedFontSize = 13;

    private static int defaultFontSize = 16;

    private static int minimumFontSize = 8;

    private static int minimumLogicalFontSize = 8;

    /**
     * Matches an http URL with any text before rrsecretary, followed by ?native= and then
     * contacts, friends or abHead. The question mark is escaped so it matches literally; group 1
     * captures the prefix and group 2 the native value.
     */
    private static final String REX_RELATION_BAR = "http://(.*)rrsecretary\\?native=(contacts|friends|abHead)";

    public static final Pattern RELATION_BAR_PATTER = Pattern
            .compile(REX_RELATION_BAR);

    /**
     * Null until setWebViewHtmlEventListener is called; the open helpers and both clients check
     * for null before using it.
     */
    AdWebView$WebViewHtmlEventListener mOnAdWebViewCloseListener;

    AdWebView$CloseLoadingBar loadingBar = null;

    private JsObject jsObject;

    /**
     * Read by the page client on every page finish; every load method rewrites it.
     */
    boolean needFinishCallback = true;

    public AdWebView(Context context) {
        super(context);
        init(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors, so jsObject exists before any call to
     * setWebViewHtmlEventListener.
     */
    private void init(Context context) {
        setWebSetting();
        setWebCookie(context);
    }

    private void openInnerWebView(String url) {
        if (mOnAdWebViewCloseListener == null) {
            return;
        }
        mOnAdWebViewCloseListener.openInnerUrl(url);
    }

    private void openOuterWebView(String url) {
        if (mOnAdWebViewCloseListener == null) {
            return;
        }
        mOnAdWebViewCloseListener.openOuterUrl(url);
    }

    private void setWebCookie(Context context) {
        Methods.syncCookies(context);
    }

    private void setWebSetting() {
        this.getSettings().setAllowFileAccess(false);
        this.getSettings().setDatabaseEnabled(true);
        this.getSettings().setDatabasePath("");
        this.getSettings().setDomStorageEnabled(true);
        this.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        this.getSettings().setDefaultTextEncodingName("UTF-8");
        // The user agent is built from the app version, Android release, language-country, device
        // model, then ## and the WebView's own default agent, which is read before it is replaced.
        this.getSettings().setUserAgentString(
                String.format("Renren %s; Android %s; %s-%s; %s;##%s",
                        AppConfig.getVersionName(),
                        Build.VERSION.RELEASE, Locale.getDefault()
                                .getLanguage(),
                        Locale.getDefault().getCountry(),
                        Build.MODEL, this.getSettings().getUserAgentString()));
        this.getSettings().setLoadsImagesAutomatically(true);

        setFocusable(true);
        requestFocus();
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.getSettings().setSavePassword(false);
        this.getSettings().setSaveFormData(false);
        // No-cache mode: resources are loaded from the network, not from the cache.
        this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        this.getSettings().setMinimumFontSize(minimumFontSize);
        this.getSettings().setMinimumLogicalFontSize(minimumLogicalFontSize);
        this.getSettings().setDefaultFontSize(defaultFontSize);
        this.getSettings().setDefaultFixedFontSize(defaultFixedFontSize);
        this.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        this.getSettings().setLoadWithOverviewMode(true);
        // Each helper runs only when Methods.isSdkAtLeast passes for its level: 7 for app cache
        // and 8 for plugins.
        if (Methods.isSdkAtLeast(7)) {
            RenRenWebSetting.enableAppCache(this.getSettings());
        }
        if (Methods.isSdkAtLeast(8)) {
            RenRenWebPluginSetting.enablePlugins(this.getSettings());

        }
        this.getSettings().setAllowFileAccess(false);
        this.getSettings().setBuiltInZoomControls(false);
        this.getSettings().setDomStorageEnabled(true);

        // The listener field is still null during construction, so the bridge starts without a
        // listener until setWebViewHtmlEventListener passes one on.
        jsObject = new JsObject(AdWebView.this, mOnAdWebViewCloseListener);
        // Exposes the bridge to page scripts under the name android.
        AdWebView.this.addJavascriptInterface(jsObject, "android");

        this.setWebViewClient(new AdWebView$RenRenWebViewClient(this));
        this.setWebChromeClient(new AdWebView$RenRenWebChromeClient(this));

    }

    public void enableWebviewUseWideViewPort(boolean isEnable) {
        this.getSettings().setUseWideViewPort(isEnable);
    }

    /**
     * 用于控制跳转到内部webview还是外部webview
     */
    void jumpUrl(String url, String target) {
        Methods.logInfo(TAG, "AdWebView jumpUrl called... " + url);
        // A target equal to INNER_OPEN goes to the inner handler and "_blank" to the outer one;
        // any other target, null included, is ignored.
        if (INNER_OPEN.equals(target)) {
            openInnerWebView(url);
        } else if (OUTER_OPEN.equals(target)) {
            openOuterWebView(url);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        Methods.logInfo(TAG, "AdWebView loadData called... "
                + needFinishCallback);
        // Every load except loadUrl of about:blank sets the flag to true, so
        // setNeedFinishCallback(false) lasts only until the next load.
        needFinishCallback = true;
        super.loadData(data, mimeType, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data,
            String mimeType, String encoding, String failUrl) {
        Methods.logInfo(TAG, "AdWebView loadDataWithBaseURL called... "
                + needFinishCallback);
        needFinishCallback = true;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }

    @Override
    public void loadUrl(String url) {
        Methods.logInfo(TAG, "AdWebView loadUrl 1 called... "
                + needFinishCallback);
        // Loading about:blank turns the finish callback off, so that load does not report
        // onPageFinished to the listener.
        if ("about:blank".equals(url)) {
            needFinishCallback = false;
        } else {
            needFinishCallback = true;
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> extraHeaders) {
        Methods.logInfo(TAG, "AdWebView loadUrl 2 called... "
                + needFinishCallback);
        needFinishCallback = true;
        super.loadUrl(url, extraHeaders);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        Methods.logInfo(TAG, "AdWebView postUrl called... "
                + needFinishCallback);
        needFinishCallback = true;
        super.postUrl(url, postData);
    }

    public void setLoadingBar(AdWebView$CloseLoadingBar loadingBar) {
        this.loadingBar = loadingBar;
    }

    /**
     * The next call to any load method overwrites this flag.
     */
    public void setNeedFinishCallback(boolean flag) {
        needFinishCallback = flag;
    }

    public void setWebViewHtmlEventListener(
            AdWebView$WebViewHtmlEventListener listener) {
        mOnAdWebViewCloseListener = listener;
        // Keeps the bridge's listener in step with the view's own; jsObject is created during
        // construction, so it is non-null here.
        jsObject.setWebViewHtmlEventListener(listener);
    }

}
