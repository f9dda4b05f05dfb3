/*
 * Shows a video for a link passed in the launch intent. It reads a share link or a video link,
 * sends the chosen one to ServiceProvider.fetchVideo, and acts on the JSON reply. A reply whose
 * mp4_url contains ".mp4" hands that link to RMediaPlayer and closes this screen; otherwise a .swf
 * video link or an html5_url is loaded into the WebView, and a reply with neither closes the
 * screen. The WebView is configured before any request is sent, and the reply handler hops to the
 * UI thread and does nothing once finish() has set the finished flag. onResume reuses requestUrl
 * and html5Url to reload the page, onDestroy tears the WebView down, and the title bar's slots
 * come from this class's ITitleBar callbacks.
 */
package com.meltavex.mini.android.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RenRenWebPluginSetting;
import com.meltavex.mini.android.utils.RenRenWebSetting;
import com.meltavex.mini.android.video.RMediaPlayer;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.net.URLDecoder;
import java.util.Calendar;

/**
 * Acts as its own ITitleBar, so the title bar found in onCreate calls back into the create and
 * bind methods here to fill its left, center and right slots.
 */
public class VideoWebViewActivity extends BaseActivity implements ITitleBar {
    private TitleBar titleBar;
    WebView webView;
    private RelativeLayout videoContainer;
    /**
     * Loading overlay looked up from the layout; it is package-visible, so the client classes in
     * this package can reach it.
     */
    RelativeLayout loadingLayout;
    /**
     * Share link from the "urlByShare" extra. When it is non-empty it wins over mVideoUrl as the
     * link sent to the service.
     */
    private String shareUrl;
    private String imageUrl;
    /**
     * Back button for the title bar's center slot, created on first request and then reused.
     */
    private View closeButton;
    /**
     * Label for the title bar's right slot, created on first request; it is package-visible so
     * other classes here can change its text.
     */
    TextView titleText;
    private String title;
    private static final String TAG = "VIDEO";
    /**
     * Font sizes applied to every WebView this class configures; they are static but not final, so
     * a change affects each later configuration in the process.
     */
    private static int defaultFontSize = 16;
    private static int defaultFixedFontSize = 13;
    private static int minimumFontSize = 8;
    private static int minimumLogicalFontSize = 8;
    /**
     * Whether the "video_url" extra is URL-decoded before use. It is read from "needDecode" with
     * true as the default, so launchSimple, which sets no such extra, always leads to decoding.
     */
    private boolean needDecode = true;
    /**
     * Set by finish(). Each fetch reply handler checks it, so a reply that arrives after the
     * screen has closed changes nothing.
     */
    boolean finished = false;
    /**
     * Video link from the "video_url" extra, decoded when needDecode is true. It stays null when
     * the extra is empty or absent.
     */
    String mVideoUrl;
    /**
     * Set from the reply's "html5_url". onResume reloads a page only once this is non-null.
     */
    String html5Url;
    /**
     * The link actually sent to the service: shareUrl if non-empty, else mVideoUrl, else an empty
     * string. The reply handler and onResume load it again.
     */
    String requestUrl;

    /**
     * Runs at the end of onCreate and from onConfigurationChanged, so the bar follows each
     * orientation the activity receives. Orientation value 2 gives visibility 8; any other value
     * gives 0.
     */
    private void updateTitleBarVisibility(Configuration newConfig) {
        this.titleBar.setVisibility(newConfig.orientation == 2 ? 8 : 0);
    }

    /**
     * Starts the screen with both links and an explicit decode choice. FLAG_ACTIVITY_NEW_TASK lets
     * context be a non-activity context, such as an application or service context. The extra keys
     * written here must match the ones onCreate reads.
     */
    public static void launchWithShare(Context context, String titleLeft, String titleMiddle, String videoUrl, String imgUrl, String shareUrl, boolean needDecode) {
        Intent intent = new Intent(context, VideoWebViewActivity.class);
        intent.putExtra("titleLeft", titleLeft);
        intent.putExtra("titleMiddle", titleMiddle);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("needDecode", needDecode);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("urlByShare", shareUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Order matters here: views and WebView settings are set before anything loads. Then, only
     * when a network is available, the intent is read and the request sent. Without a network the
     * intent is never read, the link fields stay null, and a bundled page is shown instead.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.v5_3_1_video);
        findViewById(R.id.videoContainer);
        this.titleBar = (TitleBar) findViewById(R.id.actionBar);
        this.titleBar.setTitleBarListener(this);
        this.webView = (WebView) findViewById(R.id.webview);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        this.webView.setScrollBarStyle(33554432);
        this.webView.requestFocusFromTouch();
        WebSettings settings = this.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(2);
        settings.setMinimumFontSize(minimumFontSize);
        settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        settings.setDefaultFontSize(defaultFontSize);
        settings.setDefaultFixedFontSize(defaultFixedFontSize);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The user agent is "RenRenAndroid", then Calendar field 1, then "/" and the version name,
        // placed after the WebView's default string with one space. For example, default "D" and
        // version "v" give "D RenRenAndroid<field>/v"; an empty default leaves only the custom
        // part.
        String userAgent = "RenRenAndroid" + Calendar.getInstance().get(1) + "/" + AppConfig.getVersionName();
        String userAgent2 = settings.getUserAgentString();
        if (!TextUtils.isEmpty(userAgent2)) {
            userAgent = String.valueOf(String.valueOf(userAgent2) + " ") + userAgent;
        }
        settings.setLightTouchEnabled(true);
        settings.setUserAgentString(userAgent);
        // API level gates: the app cache helper is called only at level 7 or above, and the plugin
        // helper only at level 8 or above.
        if (Methods.isApiLevelAtLeast(7)) {
            RenRenWebSetting.enableAppCache(settings);
        }
        if (Methods.isApiLevelAtLeast(8)) {
            RenRenWebPluginSetting.enablePlugins(settings);
        }
        settings.setDomStorageEnabled(true);
        // File access is off while JavaScript is on. The offline page under android_asset still
        // loads, because this setting does not cover the asset path.
        settings.setAllowFileAccess(false);
        // Both client classes receive this activity. onDestroy later sets both clients to null
        // before destroying the WebView.
        this.webView.setWebViewClient(new VideoWebViewActivity$RenRenWebViewClient(this));
        this.webView.setWebChromeClient(new VideoWebViewActivity$RenRenWebChromeClient(this));
        if (Methods.isNetworkAvailable()) {
            Intent intent = getIntent();
            if (intent != null) {
                // A missing "needDecode" extra counts as true.
                this.needDecode = intent.getBooleanExtra("needDecode", true);
                this.title = intent.getStringExtra("titleMiddle");
                this.imageUrl = intent.getStringExtra("imgUrl");
                this.shareUrl = intent.getStringExtra("urlByShare");
                new StringBuilder("urlByShare: ").append(this.shareUrl);
                new StringBuilder("video_url: ").append(intent.getStringExtra("video_url"));
                // An empty or missing "video_url" leaves mVideoUrl untouched, which on a fresh
                // activity means null.
                if (!TextUtils.isEmpty(intent.getStringExtra("video_url"))) {
                    if (this.needDecode) {
                        // Single-argument URLDecoder.decode uses the platform default charset and
                        // turns '+' into a space. With needDecode true, "a%2Fb+c.swf" becomes "a/b
                        // c.swf". A malformed % escape makes it throw IllegalArgumentException.
                        this.mVideoUrl = URLDecoder.decode(intent.getStringExtra("video_url"));
                    } else {
                        this.mVideoUrl = intent.getStringExtra("video_url");
                    }
                }
            }
            // With neither link present, a failure toast is shown and finish() is called, which
            // also sets finished so any later reply is ignored.
            if (TextUtils.isEmpty(this.shareUrl) && TextUtils.isEmpty(this.mVideoUrl)) {
                Methods.showToast(getResources().getString(R.string.common_toast_request_fail), false);
                finish();
            }
            // Example: shareUrl "s" and mVideoUrl "v.swf" give url "s"; shareUrl null and
            // mVideoUrl "v.swf" give "v.swf"; both empty leave "".
            String url = "";
            if (!TextUtils.isEmpty(this.shareUrl)) {
                url = this.shareUrl;
            } else if (!TextUtils.isEmpty(this.mVideoUrl)) {
                url = this.mVideoUrl;
            }
            this.requestUrl = url;
            new StringBuilder("request video url: ").append(url);
            // The url, a false flag, the title and the image link go to the service. The callback
            // hops to the UI thread before touching the WebView or finishing, because WebView
            // calls must run there.
            ServiceProvider.fetchVideo(new INetResponse() {
                @Override
                public final void response(final INetRequest request, final JsonValue value) {
                    VideoWebViewActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // Replies that arrive after finish(), and replies that are not JSON
                            // objects, are dropped.
                            if (!VideoWebViewActivity.this.finished) {
                                if (value instanceof JsonObject) {
                                    JsonObject response = (JsonObject) value;
                                    // noError only decides whether the reply is logged; html5_url
                                    // and mp4_url are read from the object either way.
                                    if (Methods.noError(request, response)) {
                                        new StringBuilder("response").append(response.toJsonString());
                                    }
                                    VideoWebViewActivity.this.html5Url = response.getString("html5_url");
                                    String mp4_url = response.getString("mp4_url");
                                    new StringBuilder("html5_url:").append(VideoWebViewActivity.this.html5Url).append(", mp4_url:").append(mp4_url);
                                    // Decision order: an mp4 link wins, then a .swf video link
                                    // with a live WebView, then any html5_url; with none of these
                                    // the screen closes. The checks are plain substring tests, so
                                    // ".mp4" anywhere counts, as in "x.mp4?t=1".
                                    if (!TextUtils.isEmpty(mp4_url) && mp4_url.contains(".mp4")) {
                                        new StringBuilder("load mp4 video: ").append(mp4_url);
                                        // Hands playback to the media player screen, then closes
                                        // this one through finishWithoutHooks(false) rather than
                                        // this class's finish().
                                        RMediaPlayer.launch(VideoWebViewActivity.this, mp4_url);
                                        VideoWebViewActivity.this.finishWithoutHooks(false);
                                    } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.mVideoUrl) && VideoWebViewActivity.this.mVideoUrl.contains(".swf") && VideoWebViewActivity.this.webView != null) {
                                        new StringBuilder("mVideoUrl is swf: ").append(VideoWebViewActivity.this.mVideoUrl);
                                        String VideoUrl = VideoWebViewActivity.this.mVideoUrl;
                                        // requestUrl is tried before html5Url and mVideoUrl, so
                                        // the same link sent to the service is loaded directly and
                                        // the view takes focus.
                                        if (!TextUtils.isEmpty(VideoWebViewActivity.this.requestUrl)) {
                                            new StringBuilder("load mRequestUrl:").append(VideoWebViewActivity.this.requestUrl);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.requestUrl);
                                            VideoWebViewActivity.this.webView.requestFocus();
                                        } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                            new StringBuilder("load mHtml5Url:").append(VideoWebViewActivity.this.html5Url);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                        } else {
                                            new StringBuilder("load mVideoUrl:").append(VideoWebViewActivity.this.mVideoUrl);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.mVideoUrl);
                                        }
                                    } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                        // Loads the html5 page only while the WebView still
                                        // exists.
                                        if (VideoWebViewActivity.this.webView != null) {
                                            new StringBuilder("load mHtml5Url: ").append(VideoWebViewActivity.this.html5Url);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                        }
                                    } else {
                                        // The reply holds no usable link, so the screen closes.
                                        VideoWebViewActivity.this.finish();
                                    }
                                }
                            }
                        }
                    });
                }
            }, url, false, this.title, this.imageUrl);
        } else {
            // Offline: a page bundled in the app assets is shown. No request is made, so html5Url
            // stays null and onResume will not reload.
            this.webView.loadUrl("file:///android_asset/web/network.html");
        }
        updateTitleBarVisibility(getResources().getConfiguration());
    }

    /**
     * Starts the screen with only a video link. No needDecode extra is set, so the link is always
     * URL-decoded; no share link is set; and there is no new-task flag, so context should be one
     * that can start activities in its own task, such as an activity.
     */
    public static void launchSimple(Context context, String titleLeft, String titleMiddle, String videoUrl) {
        Intent intent = new Intent(context, VideoWebViewActivity.class);
        intent.putExtra("titleLeft", titleLeft);
        intent.putExtra("titleMiddle", titleMiddle);
        intent.putExtra("video_url", videoUrl);
        context.startActivity(intent);
    }

    /**
     * Repeats the view lookup and WebView setup that onCreate performs inline. It must run after
     * setContentView, because it looks views up in the inflated layout.
     */
    private void initViews() {
        findViewById(R.id.videoContainer);
        this.titleBar = (TitleBar) findViewById(R.id.actionBar);
        this.titleBar.setTitleBarListener(this);
        this.webView = (WebView) findViewById(R.id.webview);
        this.loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        this.webView.setScrollBarStyle(33554432);
        this.webView.requestFocusFromTouch();
        WebSettings settings = this.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(2);
        settings.setMinimumFontSize(minimumFontSize);
        settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        settings.setDefaultFontSize(defaultFontSize);
        settings.setDefaultFixedFontSize(defaultFixedFontSize);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String userAgent = "RenRenAndroid" + Calendar.getInstance().get(1) + "/" + AppConfig.getVersionName();
        String userAgent2 = settings.getUserAgentString();
        if (!TextUtils.isEmpty(userAgent2)) {
            userAgent = String.valueOf(String.valueOf(userAgent2) + " ") + userAgent;
        }
        settings.setLightTouchEnabled(true);
        settings.setUserAgentString(userAgent);
        if (Methods.isApiLevelAtLeast(7)) {
            RenRenWebSetting.enableAppCache(settings);
        }
        if (Methods.isApiLevelAtLeast(8)) {
            RenRenWebPluginSetting.enablePlugins(settings);
        }
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        this.webView.setWebViewClient(new VideoWebViewActivity$RenRenWebViewClient(this));
        this.webView.setWebChromeClient(new VideoWebViewActivity$RenRenWebChromeClient(this));
    }

    /**
     * Does the same link choice and reply handling as onCreate, but returns the INetRequest from
     * fetchVideo so a caller can keep a handle to it. The link fields must already be filled from
     * the intent, since this method does not read it.
     */
    private INetRequest requestVideoUrl(boolean useCache) {
        if (TextUtils.isEmpty(this.shareUrl) && TextUtils.isEmpty(this.mVideoUrl)) {
            Methods.showToast(getResources().getString(R.string.common_toast_request_fail), false);
            finish();
        }
        String url = "";
        if (!TextUtils.isEmpty(this.shareUrl)) {
            url = this.shareUrl;
        } else if (!TextUtils.isEmpty(this.mVideoUrl)) {
            url = this.mVideoUrl;
        }
        this.requestUrl = url;
        new StringBuilder("request video url: ").append(url);
        // Reply routing mirrors onCreate: mp4 first, then .swf with a live WebView, then
        // html5_url, else finish.
        return ServiceProvider.fetchVideo(new INetResponse() {
            @Override
            public final void response(final INetRequest request, final JsonValue value) {
                VideoWebViewActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (!VideoWebViewActivity.this.finished) {
                            if (value instanceof JsonObject) {
                                JsonObject response = (JsonObject) value;
                                // As in onCreate, noError affects only logging; the link fields
                                // are read regardless.
                                if (Methods.noError(request, response)) {
                                    new StringBuilder("response").append(response.toJsonString());
                                }
                                VideoWebViewActivity.this.html5Url = response.getString("html5_url");
                                String mp4_url = response.getString("mp4_url");
                                new StringBuilder("html5_url:").append(VideoWebViewActivity.this.html5Url).append(", mp4_url:").append(mp4_url);
                                if (!TextUtils.isEmpty(mp4_url) && mp4_url.contains(".mp4")) {
                                    new StringBuilder("load mp4 video: ").append(mp4_url);
                                    RMediaPlayer.launch(VideoWebViewActivity.this, mp4_url);
                                    VideoWebViewActivity.this.finishWithoutHooks(false);
                                } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.mVideoUrl) && VideoWebViewActivity.this.mVideoUrl.contains(".swf") && VideoWebViewActivity.this.webView != null) {
                                    new StringBuilder("mVideoUrl is swf: ").append(VideoWebViewActivity.this.mVideoUrl);
                                    String VideoUrl = VideoWebViewActivity.this.mVideoUrl;
                                    if (!TextUtils.isEmpty(VideoWebViewActivity.this.requestUrl)) {
                                        new StringBuilder("load mRequestUrl:").append(VideoWebViewActivity.this.requestUrl);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.requestUrl);
                                        VideoWebViewActivity.this.webView.requestFocus();
                                    } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                        new StringBuilder("load mHtml5Url:").append(VideoWebViewActivity.this.html5Url);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                    } else {
                                        new StringBuilder("load mVideoUrl:").append(VideoWebViewActivity.this.mVideoUrl);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.mVideoUrl);
                                    }
                                } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                    if (VideoWebViewActivity.this.webView != null) {
                                        new StringBuilder("load mHtml5Url: ").append(VideoWebViewActivity.this.html5Url);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                    }
                                } else {
                                    VideoWebViewActivity.this.finish();
                                }
                            }
                        }
                    }
                });
            }
        }, url, false, this.title, this.imageUrl);
    }

    // Calls a no-argument WebView method by reflection, ignoring any failure.
    private void invokeWebViewMethod(String methodName) {
        // getMethod with an empty parameter list finds only a public no-argument method of that
        // name. A missing method or a failing call is dropped by the catch, so callers never see
        // an error.
        try {
            WebView.class.getMethod(methodName, new Class[0]).invoke(this.webView, new Object[0]);
        } catch (Exception e) {
        }
    }

    /**
     * Teardown order: stop and blank the page, detach both clients so no callbacks reach this
     * activity, remove the view from its parent before destroy(), then null the field. Any
     * exception is printed, and super.onDestroy still runs.
     */
    protected void onDestroy() {
        if (this.webView != null) {
            try {
                this.webView.stopLoading();
                // Empty HTML replaces the current page so its content stops before the view is
                // destroyed.
                this.webView.loadData("", "text/html", "utf-8");
                this.webView.reload();
                this.webView.setWebChromeClient(null);
                this.webView.setWebViewClient(null);
                // destroy() is called only after the WebView has been taken out of the view
                // hierarchy.
                ViewGroup parent = (ViewGroup) this.webView.getParent();
                if (parent != null) {
                    parent.removeView(this.webView);
                }
                this.webView.removeAllViews();
                this.webView.freeMemory();
                this.webView.clearHistory();
                this.webView.destroy();
                // Code that checks webView for null, such as the fetch reply handler, then sees
                // that the view is gone.
                this.webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This call sits outside the try, so the superclass is told about destruction even when
        // teardown throws.
        super.onDestroy();
    }

    /**
     * Reads the intent and sends the request only when a network is available; otherwise it shows
     * the bundled offline page. webView must already be set up, because both paths load into it.
     */
    private void loadVideoIfNetworkAvailable() {
        if (Methods.isNetworkAvailable()) {
            Intent intent = getIntent();
            if (intent != null) {
                this.needDecode = intent.getBooleanExtra("needDecode", true);
                this.title = intent.getStringExtra("titleMiddle");
                this.imageUrl = intent.getStringExtra("imgUrl");
                this.shareUrl = intent.getStringExtra("urlByShare");
                new StringBuilder("urlByShare: ").append(this.shareUrl);
                new StringBuilder("video_url: ").append(intent.getStringExtra("video_url"));
                if (!TextUtils.isEmpty(intent.getStringExtra("video_url"))) {
                    if (this.needDecode) {
                        this.mVideoUrl = URLDecoder.decode(intent.getStringExtra("video_url"));
                    } else {
                        this.mVideoUrl = intent.getStringExtra("video_url");
                    }
                }
            }
            // With neither link present, the same failure toast and finish() follow as in
            // onCreate.
            if (TextUtils.isEmpty(this.shareUrl) && TextUtils.isEmpty(this.mVideoUrl)) {
                Methods.showToast(getResources().getString(R.string.common_toast_request_fail), false);
                finish();
            }
            String url = "";
            if (!TextUtils.isEmpty(this.shareUrl)) {
                url = this.shareUrl;
            } else if (!TextUtils.isEmpty(this.mVideoUrl)) {
                url = this.mVideoUrl;
            }
            this.requestUrl = url;
            new StringBuilder("request video url: ").append(url);
            ServiceProvider.fetchVideo(new INetResponse() {
                @Override
                public final void response(final INetRequest request, final JsonValue value) {
                    VideoWebViewActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            if (!VideoWebViewActivity.this.finished) {
                                if (value instanceof JsonObject) {
                                    JsonObject response = (JsonObject) value;
                                    if (Methods.noError(request, response)) {
                                        new StringBuilder("response").append(response.toJsonString());
                                    }
                                    VideoWebViewActivity.this.html5Url = response.getString("html5_url");
                                    String mp4_url = response.getString("mp4_url");
                                    new StringBuilder("html5_url:").append(VideoWebViewActivity.this.html5Url).append(", mp4_url:").append(mp4_url);
                                    if (!TextUtils.isEmpty(mp4_url) && mp4_url.contains(".mp4")) {
                                        new StringBuilder("load mp4 video: ").append(mp4_url);
                                        RMediaPlayer.launch(VideoWebViewActivity.this, mp4_url);
                                        VideoWebViewActivity.this.finishWithoutHooks(false);
                                    } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.mVideoUrl) && VideoWebViewActivity.this.mVideoUrl.contains(".swf") && VideoWebViewActivity.this.webView != null) {
                                        new StringBuilder("mVideoUrl is swf: ").append(VideoWebViewActivity.this.mVideoUrl);
                                        String VideoUrl = VideoWebViewActivity.this.mVideoUrl;
                                        if (!TextUtils.isEmpty(VideoWebViewActivity.this.requestUrl)) {
                                            new StringBuilder("load mRequestUrl:").append(VideoWebViewActivity.this.requestUrl);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.requestUrl);
                                            VideoWebViewActivity.this.webView.requestFocus();
                                        } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                            new StringBuilder("load mHtml5Url:").append(VideoWebViewActivity.this.html5Url);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                        } else {
                                            new StringBuilder("load mVideoUrl:").append(VideoWebViewActivity.this.mVideoUrl);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.mVideoUrl);
                                        }
                                    } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                        if (VideoWebViewActivity.this.webView != null) {
                                            new StringBuilder("load mHtml5Url: ").append(VideoWebViewActivity.this.html5Url);
                                            VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                        }
                                    } else {
                                        VideoWebViewActivity.this.finish();
                                    }
                                }
                            }
                        }
                    });
                }
            }, url, false, this.title, this.imageUrl);
            // Returning here keeps the offline page from loading over the pending request.
            return;
        }
        // Reached only when no network is available; the link fields keep whatever values they had
        // before.
        this.webView.loadUrl("file:///android_asset/web/network.html");
    }

    /**
     * Reads the intent and sends the request without any network check. It relies on the view and
     * WebView setup having run first, because the reply loads into webView.
     */
    private void loadVideo() {
        Intent intent = getIntent();
        if (intent != null) {
            this.needDecode = intent.getBooleanExtra("needDecode", true);
            this.title = intent.getStringExtra("titleMiddle");
            this.imageUrl = intent.getStringExtra("imgUrl");
            this.shareUrl = intent.getStringExtra("urlByShare");
            new StringBuilder("urlByShare: ").append(this.shareUrl);
            new StringBuilder("video_url: ").append(intent.getStringExtra("video_url"));
            if (!TextUtils.isEmpty(intent.getStringExtra("video_url"))) {
                if (this.needDecode) {
                    this.mVideoUrl = URLDecoder.decode(intent.getStringExtra("video_url"));
                } else {
                    this.mVideoUrl = intent.getStringExtra("video_url");
                }
            }
        }
        // Both links empty: the failure toast is shown and finish() is called, so finished turns
        // true before any reply.
        if (TextUtils.isEmpty(this.shareUrl) && TextUtils.isEmpty(this.mVideoUrl)) {
            Methods.showToast(getResources().getString(R.string.common_toast_request_fail), false);
            finish();
        }
        String url = "";
        if (!TextUtils.isEmpty(this.shareUrl)) {
            url = this.shareUrl;
        } else if (!TextUtils.isEmpty(this.mVideoUrl)) {
            url = this.mVideoUrl;
        }
        this.requestUrl = url;
        new StringBuilder("request video url: ").append(url);
        // Same reply routing as the other request paths, with the same finished and webView null
        // checks.
        ServiceProvider.fetchVideo(new INetResponse() {
            @Override
            public final void response(final INetRequest request, final JsonValue value) {
                VideoWebViewActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (!VideoWebViewActivity.this.finished) {
                            if (value instanceof JsonObject) {
                                JsonObject response = (JsonObject) value;
                                if (Methods.noError(request, response)) {
                                    new StringBuilder("response").append(response.toJsonString());
                                }
                                VideoWebViewActivity.this.html5Url = response.getString("html5_url");
                                String mp4_url = response.getString("mp4_url");
                                new StringBuilder("html5_url:").append(VideoWebViewActivity.this.html5Url).append(", mp4_url:").append(mp4_url);
                                if (!TextUtils.isEmpty(mp4_url) && mp4_url.contains(".mp4")) {
                                    new StringBuilder("load mp4 video: ").append(mp4_url);
                                    RMediaPlayer.launch(VideoWebViewActivity.this, mp4_url);
                                    VideoWebViewActivity.this.finishWithoutHooks(false);
                                } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.mVideoUrl) && VideoWebViewActivity.this.mVideoUrl.contains(".swf") && VideoWebViewActivity.this.webView != null) {
                                    new StringBuilder("mVideoUrl is swf: ").append(VideoWebViewActivity.this.mVideoUrl);
                                    String VideoUrl = VideoWebViewActivity.this.mVideoUrl;
                                    if (!TextUtils.isEmpty(VideoWebViewActivity.this.requestUrl)) {
                                        new StringBuilder("load mRequestUrl:").append(VideoWebViewActivity.this.requestUrl);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.requestUrl);
                                        VideoWebViewActivity.this.webView.requestFocus();
                                    } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                        new StringBuilder("load mHtml5Url:").append(VideoWebViewActivity.this.html5Url);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                    } else {
                                        new StringBuilder("load mVideoUrl:").append(VideoWebViewActivity.this.mVideoUrl);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.mVideoUrl);
                                    }
                                } else if (!TextUtils.isEmpty(VideoWebViewActivity.this.html5Url)) {
                                    if (VideoWebViewActivity.this.webView != null) {
                                        new StringBuilder("load mHtml5Url: ").append(VideoWebViewActivity.this.html5Url);
                                        VideoWebViewActivity.this.webView.loadUrl(VideoWebViewActivity.this.html5Url);
                                    }
                                } else {
                                    VideoWebViewActivity.this.finish();
                                }
                            }
                        }
                    }
                });
            }
        }, url, false, this.title, this.imageUrl);
    }

    /**
     * Calls WebView.onResume by reflection. Once a reply has set html5Url, it reloads requestUrl
     * if non-empty and html5Url otherwise, so the page restarts each time the screen returns to
     * the foreground. Before any reply, or when offline, nothing reloads.
     */
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        if (this.html5Url != null) {
            if (!TextUtils.isEmpty(this.requestUrl)) {
                this.webView.loadUrl(this.requestUrl);
            } else {
                this.webView.loadUrl(this.html5Url);
            }
        }
    }

    /**
     * Pauses the WebView by reflection. When the activity is finishing, about:blank replaces the
     * page so its content stops before onDestroy runs.
     */
    protected void onPause() {
        super.onPause();
        invokeWebViewMethod("onPause");
        if (isFinishing()) {
            this.webView.loadUrl("about:blank");
        }
    }

    /**
     * super.finish() runs first, then finished is set; the fetch reply handlers check that flag
     * before acting.
     */
    public void finish() {
        super.finish();
        this.finished = true;
    }

    /**
     * Applies the same settings that onCreate applies inline. webView must be assigned first,
     * because its settings are read directly. Plugins, JavaScript and DOM storage are on; zoom,
     * form and password saving, and file access are off.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    private void configureWebSettings() {
        WebSettings settings = this.webView.getSettings();
        settings.setLoadsImagesAutomatically(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setCacheMode(2);
        settings.setMinimumFontSize(minimumFontSize);
        settings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        settings.setDefaultFontSize(defaultFontSize);
        settings.setDefaultFixedFontSize(defaultFixedFontSize);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        String userAgent = "RenRenAndroid" + Calendar.getInstance().get(1) + "/" + AppConfig.getVersionName();
        String userAgent2 = settings.getUserAgentString();
        if (!TextUtils.isEmpty(userAgent2)) {
            userAgent = String.valueOf(String.valueOf(userAgent2) + " ") + userAgent;
        }
        settings.setLightTouchEnabled(true);
        settings.setUserAgentString(userAgent);
        if (Methods.isApiLevelAtLeast(7)) {
            RenRenWebSetting.enableAppCache(settings);
        }
        if (Methods.isApiLevelAtLeast(8)) {
            RenRenWebPluginSetting.enablePlugins(settings);
        }
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        this.webView.setWebViewClient(new VideoWebViewActivity$RenRenWebViewClient(this));
        this.webView.setWebChromeClient(new VideoWebViewActivity$RenRenWebChromeClient(this));
    }

    /**
     * Keeps the title bar in step with orientation when the system delivers the change to this
     * activity instead of recreating it.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTitleBarVisibility(newConfig);
    }

    /**
     * Back walks the WebView's history first and finishes the screen once no history is left. Back
     * is always consumed here, so the superclass never sees it; other keys pass through.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * clearCache(true) also removes cached files on disk, not just memory, before the superclass
     * handles low memory.
     */
    public void onLowMemory() {
        this.webView.clearCache(true);
        super.onLowMemory();
    }

    /**
     * The left slot gets null, and bindLeftView below has nothing to bind.
     */
    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final View createLeftView(Context context, ViewGroup container) {
        return null;
    }

    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final void bindLeftView(ViewGroup view) {
    }

    /**
     * The center slot holds a back-style button made once and returned again on later calls.
     * Tapping it calls finish(), which also sets finished.
     */
    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final View createCenterView(Context context, ViewGroup container) {
        if (this.closeButton == null) {
            this.closeButton = TitleBarUtils.createBackButton(context);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    VideoWebViewActivity.this.finish();
                }
            });
        }
        return this.closeButton;
    }

    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final void bindCenterView(ViewGroup view) {
    }

    /**
     * The right slot holds a text view made once and showing the loading string at creation; later
     * calls return the same view.
     */
    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final View createRightView(Context context, ViewGroup container) {
        if (this.titleText == null) {
            this.titleText = TitleBarUtils.createTitleTextView(context);
            this.titleText.setText(R.string.network_loading);
        }
        return this.titleText;
    }
}
