/*
 * Shows web pages inside the app as a fragment. The static open helpers first let
 * WebProtocolDealUtil.handleUrl claim a URL; if it does not, they pack the url, titles and flags
 * into a Bundle and start this fragment. onCreate reads that Bundle, createContentView inflates
 * the layout and WebView, and onAnimationStart syncs cookies and then loads the page or a bundled
 * network-error page. The inner WebViewClient and WebChromeClient write shared fields (currentUrl,
 * lastUrl, initUrl, progress, mTitle, apkUrl, mFileName), and refreshPage, the title-bar buttons
 * and the broadcast-driven refresh read them. File inputs go through openFileChooserLocal, which
 * holds one pending ValueCallback until onActivityResult answers it.
 */
package com.meltavex.mini.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.livetv.TVLiveActivity;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.loginfree.WelcomeActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.setting.APKDownloadManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RenRenWebPluginSetting;
import com.meltavex.mini.android.utils.RenRenWebSetting;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SelectorImageView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.providers.DownloadManager;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.List;

public class BaseWebViewFragment extends MiniPublishFragment {
    private static final String TAG = "BaseWebViewFragment";
    /**
     * Request code passed to every startActivityForResult in openFileChooserLocal;
     * onActivityResult matches it to decide whether the pending upload callback receives a file.
     */
    private static int s_REQUEST_FILE_CHOOSER = 1; // 文件上传
    /**
     * Request code on which onActivityResult returns early when the result is OK, leaving any
     * pending upload callback untouched.
     */
    private static int s_REQUEST_CHOOSER = 2;

    /**
     * Font sizes handed to WebSettings by configureWebSettings; the two minimums keep page text
     * from rendering below 8.
     */
    private static final int defaultFontSize = 16;
    private static final int defaultFixedFontSize = 13;
    private static final int minimumFontSize = 8;
    private static final int minimumLogicalFontSize = 8;
    /**
     * Broadcast action that the receiver registered in onCreate listens for; receiving it calls
     * refreshPage.
     */
    private static final String s_refreshAction = "action.refresh.H5";
    /**
     * Boolean extra on the refresh broadcast: when true the page reloads unchanged, otherwise the
     * upload_success=1 query parameter from uploadSuccessQuery is appended.
     */
    private static final String s_noNeedRefreshKey = "noNeedSetRefreshParam";
    protected Activity mActivity;
    protected RelativeLayout contentView;
    protected WebView webView;
    protected ProgressBar progressBar;
    /**
     * Page address from the arguments, URL-decoded when needDecode is set; refreshPage falls back
     * to it, and it is reloaded after a login redirect in onPageFinished.
     */
    protected String url;
    /**
     * Address of the last page whose load started, including the bundled network-error page;
     * written in onPageStarted.
     */
    protected String currentUrl;
    /**
     * Last URL that shouldOverrideUrlLoading let the WebView load; refreshPage prefers it when
     * currentUrl is null or is the error page.
     */
    protected String initUrl;
    /**
     * Holds a link containing .apk (query stripped in onPageStarted), or the error-page address
     * after showNetworkError.
     */
    protected String apkUrl;
    /**
     * File name cut from apkUrl up to and including its .apk suffix; onReceivedError deletes the
     * matching file in downloadDir when a download fails.
     */
    protected String mFileName;
    protected String downloadDir;
    protected DownloadManager downloadManager;
    /**
     * Id of a DownloadManager entry; onReceivedError removes the download only when this is above
     * zero, so the default -1 skips that branch.
     */
    protected long downloadId = -1;
    protected View titleBarView;
    protected ImageView backButton;
    protected SelectorImageView closeButton;
    /**
     * Latest load progress (0 to 100) from onProgressChanged; refreshPage treats 0 or anything
     * above 99 as idle and any value in between as a load it should stop.
     */
    int progress;
    /**
     * Theme codes filled from APKDownloadManager in onPageFinished and compared against the code
     * in a detail page's query.
     */
    List<String> apkCodes;

    /**
     * True while the current page is the bundled network-error page, as decided in onPageStarted.
     */
    protected boolean isNetworkPage = false;
    /**
     * Last started address that is not the error page; readArguments seeds it with the argument
     * url.
     */
    protected String lastUrl;

    // input type=file文件上传
    ValueCallback<Uri> filePathCallback = null;
    // 拍照生成的文件
    private String cameraImagePath = "";

    // 页面加载超时的处理
    protected Handler handler = new Handler() {
        // Messages are ignored; the handler is only used to post and cancel stopLoadingTask
        // through its Runnable methods.
        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * stopLoadingTask hides the progress bar this many seconds after a navigation, unless
     * onProgressChanged reaches 80 first and cancels it.
     */
    protected int timeoutSeconds = 30;// second
    /**
     * readArguments overwrites this with the needDecode argument, which reads as false when the
     * key is absent.
     */
    private boolean needDecode = true;
    /**
     * Set once a page title arrives from onPageFinished or onReceivedTitle.
     */
    protected boolean titleReceived = false;
    protected String mTitle = "";// 保存标题
    /**
     * False hides the title bar; read from the ishowtitlebar argument with default true, and
     * applied in both readArguments and onAnimationStart.
     */
    private boolean showTitleBar2 = true;

    /**
     * Created and registered in onCreate, unregistered in onDestroy; a null value makes the
     * unregister calls skip.
     */
    private BroadcastReceiver refreshReceiver;
    /**
     * Single Runnable instance, so removeCallbacks in the clients can cancel the timeout posted
     * earlier.
     */
    protected stoploading stopLoadingTask;
    /**
     * Text and link for an optional title-bar button built in createLeftView; clicking it opens
     * rightUrl in a new instance of this fragment.
     */
    private String rightTitle;
    String rightUrl;

    /**
     * Set when the isOpenLiveH5Page argument equals 1; switches the title bar to red styling, a
     * white right view, different button images and a FAQ button.
     */
    private boolean isLiveH5 = false;// 是否Live H5页面
    /**
     * When true, onDestroy starts WelcomeActivity.
     */
    private boolean fromUnloginPush = false;

    /**
     * Reads the live flag and the remaining arguments, the same steps onCreate performs inline;
     * does nothing when there are no arguments.
     */
    private void applyLiveArgs() {
        if (this.args != null) {
            this.isLiveH5 = this.args.getInt("isOpenLiveH5Page", 0) == 1;
            this.readArguments();
        }
    }

    /**
     * Builds a system chooser whose extra initial intents are the given capture intents; callers
     * then put the main content picker into EXTRA_INTENT, so the user picks between that picker
     * and the capture apps.
     */
    private static Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择应用");
        return chooser;
    }

    /**
     * Starts this fragment in the caller's activity with the url, the right-button title and link,
     * and the unlogin-push flag. Nothing is started when handleUrl reports that the app handled
     * the URL itself.
     */
    public static void open(Context context, String url,
                            String rightTitle, String rightUrl, boolean fromUnloginPush) {
        // 已被应用内处理的url直接返回
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("right_title", rightTitle);
        bundle.putString("url", url);
        bundle.putString("right_url", rightUrl);
        bundle.putBoolean("is_from_unlogin_push", fromUnloginPush);

        BaseActivity.startFragmentInContext(context, BaseWebViewFragment.class, bundle);
    }

    /** live H5页面，标题栏按钮为FAQ */
    private static void openLiveH5(Context context, String titleName,
                                   final String url, boolean fromUnloginPush, int test) {
        // 已被应用内处理的url直接返回
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        // isOpenLiveH5Page=1 is what onCreate turns into isLiveH5 and the live title-bar styling.
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", titleName);
        bundle.putString("url", url);
        bundle.putInt("isOpenLiveH5Page", 1);

        BaseActivity.startFragmentInContext(context, BaseWebViewFragment.class, bundle);
    }

    /**
     * Opens the page in TerminalIAcitvity with ishowtitlebar set to false, so readArguments and
     * onAnimationStart hide the title bar.
     */
    public static void openWithoutTitleBar(Context context, String titleName,
                                           String url, boolean fromUnloginPush, boolean showTitleBar2) {

        // 已被应用内处理的url直接返回
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", titleName);
        bundle.putString("url", url);
        bundle.putBoolean("ishowtitlebar", false);

        TerminalIAcitvity.startFragmentInTerminal(context, BaseWebViewFragment.class, bundle);
    }

    /**
     * 选择的本地文件或者拍照、视频录制
     */
    private Intent createFileChooserIntent() {
        // Offers any openable file type plus photo and video capture in one chooser; the camera
        // intent it creates also records a new cameraImagePath.
        Intent fc = new Intent(Intent.ACTION_GET_CONTENT);
        fc.addCategory(Intent.CATEGORY_OPENABLE);
        fc.setType("*/*");

        Intent chooser = createChooserIntent(createCameraIntent(), createVideoCaptureIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, fc);
        return chooser;
    }

    /**
     * 摄像头
     */
    private Intent createCameraIntent() {
        // Asks a camera app to write its photo to a file under DCIM/Camera named IMG_ followed by
        // a yyyyMMdd_kkmmss time stamp and .jpg. The path is stored in cameraImagePath, which
        // onActivityResult returns when the result carries no data Intent, and each call
        // overwrites it.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File externalDataDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // 拍照结果保存至DCIM/Camera目录
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator
                + "Camera");
        // Creates the folder when it is absent so that the output file can be written there.
        cameraDataDir.mkdirs();

        String currentTimeString = "";
        long currentTime = System.currentTimeMillis();
        // The time stamp is added only for a nonzero clock; with a zero clock the name would be
        // IMG_.jpg.
        if (currentTime != 0) {
            currentTimeString = DateFormat.format("yyyyMMdd_kkmmss", currentTime).toString();
        }
        cameraImagePath = cameraDataDir.getAbsolutePath() + File.separator +
                "IMG_" + currentTimeString + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(cameraImagePath)));
        return intent;
    }

    private static Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /**
     * Sound-recorder intent offered for audio inputs in openFileChooserLocal.
     */
    private static Intent createSoundRecordIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }


    /**
     * Turns on scripting and lets scripts open windows without a user gesture; createContentView
     * and initWebView apply the same two settings inline.
     */
    private void enableJavaScript() {
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    }


    public static void doNothing() {
    }

    /**
     * Looks up the nav view inside contentView, so createContentView or initWebView must have run
     * first.
     */
    private View findNavView() {
        return contentView.findViewById(R.id.nav);
    }

    /**
     * Registers a receiver for the refresh action on the hosting activity; it must be balanced by
     * unregisterRefreshReceiver, as onCreate and onDestroy do inline.
     */
    private void registerRefreshReceiver() {
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean noNeedSetRefreshParam = intent.getBooleanExtra(s_noNeedRefreshKey, false);
                // For example, with currentUrl page?id=3 and the extra absent, the page reloads as
                // page?id=3&upload_success=1.
                refreshPage(noNeedSetRefreshParam ? "" : uploadSuccessQuery());
            }
        };
        getBaseActivity().registerReceiver(refreshReceiver, new IntentFilter(s_refreshAction));
    }

    /**
     * Chooses the same base URL refreshPage will reload (currentUrl unless it is null or the error
     * page, then initUrl, then url) and joins the parameter with & when the base already has a
     * query, otherwise with ?. For page?a=1 the result is &upload_success=1; for page it is
     * ?upload_success=1.
     */
    private String uploadSuccessQuery() {
        String baseUrl = currentUrl != null && !currentUrl.equals("file:///android_asset/web/network.html")
                ? currentUrl : (initUrl != null ? initUrl : url);
        boolean hasQueryString = baseUrl.contains("?");
        return hasQueryString ? "&upload_success=1" : "?upload_success=1";
    }

    /**
     * Skips when the fragment is detached from its activity or no receiver was created.
     */
    private void unregisterRefreshReceiver() {
        if (getBaseActivity() != null && refreshReceiver != null) {
            getBaseActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Common route for the title-based openers: after the handleUrl check, the title and url go to
     * TerminalIAcitvity when inTerminal is true, otherwise to the caller's activity through
     * BaseActivity.
     */
    public static void openTitled(Context context, String title, String url, boolean inTerminal) {
        // 已被应用内处理的url直接返回
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", title);
        bundle.putString("url", url);
        if (inTerminal) {
            TerminalIAcitvity.startFragmentInTerminal(context, BaseWebViewFragment.class, bundle);
            return;
        }
        BaseActivity.startFragmentInContext(context, BaseWebViewFragment.class, bundle);

    }

    /**
     * Starts the fragment only when the context is a TerminalIAcitvity, and makes no handleUrl
     * check first.
     */
    private static void openWithLeftTitle(Context context, String leftTitle, String titleName, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("titleLeft", leftTitle);
        bundle.putString("titleMiddle", titleName);
        bundle.putString("url", url);

        if (context instanceof TerminalIAcitvity) {
            TerminalIAcitvity.startFragmentInTerminal(context, BaseWebViewFragment.class, bundle);
        }
    }

	/**
	 * Inflates webview_nav_activity into contentView and prepares the WebView and progress bar
	 * with the same steps as createContentView, except for the single-column layout case.
	 */
	@SuppressLint("NewApi")
	private void initWebView(ViewGroup container) {
		contentView = (RelativeLayout) ((LayoutInflater) getBaseActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                RenrenApplication.getContext().getResources()
                        .getLayout(R.layout.webview_nav_activity), container, false);
		webView = (WebView) contentView.findViewById(R.id.webview);

		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setDownloadListener(new APKDownLoadListener());
		configureWebSettings();

		progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
		progressBar.setVisibility(View.VISIBLE);
		webView.requestFocusFromTouch();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
	}

    /**
     * Argument URL, which onPageFinished compares with each finished page to detect a login
     * redirect.
     */
    private String getUrl() {
        return url;
    }

    /**
     * Always opens in the caller's activity, never in TerminalIAcitvity.
     */
    public static void openUrl(Context context, String title, String url) {
        openTitled(context, title, url, false);
    }

    /**
     * Same as openUrl: the page under the given title (null keeps the page's own title).
     */
    public static void show(Context context, String title, String url) {
        // A null title leaves mTitle null, so the bar shows the page title once onReceivedTitle or
        // onPageFinished supplies it.
        openUrl(context, title, url);
    }

    /**
     * Another alias of openUrl with the same arguments.
     */
    public static void showWebPage(Context context, String title, String url) {
        openUrl(context, title, url);
    }

    /**
     * Live variant of open: it sets isOpenLiveH5Page=1 and no middle title, so the page's own
     * title is shown with the live styling.
     */
    public static void openLive(Context context, final String titleName,
                                final String url) {
        // 已被应用内处理的url直接返回
        if (WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("titleMiddle", null);
        bundle.putString("url", url);
        bundle.putInt("isOpenLiveH5Page", 1);

        BaseActivity.startFragmentInContext(context, BaseWebViewFragment.class, bundle);
    }

    /**
     * Gives WebProtocolDealUtil two chances to claim the URL. The first is the three-argument
     * handleUrl with the caller when it is a BaseActivity, or with
     * VarComponent.getFallbackActivity otherwise; the second is the two-argument form. Only when
     * neither claims it is the page opened without a title in the caller's activity.
     */
    public static void openIfAllowed(Context context, String title, String url) {
        if (!(context instanceof BaseActivity) ?
                WebProtocolDealUtil.handleUrl(VarComponent.getFallbackActivity(), null, url)
                        || WebProtocolDealUtil.handleUrl(context, url) :
                WebProtocolDealUtil.handleUrl((BaseActivity) context, null, url)
                        || WebProtocolDealUtil.handleUrl(context, url)) {
            return;
        }

        openTitled(context, null, url, false);
    }

    /**
     * Content picker limited to one MIME type; openFileChooserLocal uses it as the main
     * EXTRA_INTENT inside its choosers.
     */
    private static Intent createMimeChooserIntent(String mimeType) {
        Intent fc = new Intent(Intent.ACTION_GET_CONTENT);
        fc.addCategory(Intent.CATEGORY_OPENABLE);
        fc.setType(mimeType);
        return fc;
    }

    /**
     * True only when an active network exists and reports itself available; needs mActivity, which
     * onCreate sets.
     */
    public final boolean isNetworkAvailable() {
        final ConnectivityManager cm = (ConnectivityManager) mActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isAvailable();
    }

    /**
     * Picks the left title-bar view: a FAQ text button for live pages; a text button showing
     * rightTitle, clickable only when rightUrl is set; otherwise the parent's default view.
     */
    @Override
    public View createLeftView(Context context, ViewGroup bar) {
		if (isLiveH5) {
			TextView helpText = TitleBarUtils.createSelectorTextView(mActivity,
                    "FAQ");
			helpText.setTextColor(context.getResources().getColorStateList(
					R.color.live_red_title_button));
			helpText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseWebViewFragment.openUrl(getBaseActivity(),
                            null, "http://livevip.social.example/vip/getVipFaq");
				}
			});
			return helpText;
		} else if (!TextUtils.isEmpty(rightTitle)) {
            TextView rightTitleView = TitleBarUtils.createSelectorTextView(mActivity, rightTitle);
            if (!TextUtils.isEmpty(rightUrl)) {
                rightTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUrl(getBaseActivity(), null, rightUrl);
                    }
                });
            }
            return rightTitleView;
        } else {
			return super.createLeftView(context, bar);
		}
	}

    /**
     * Builds the view tree: the layout's WebView gets overlay scrollbars, the download listener
     * and configureWebSettings, whose clients keep the page state. When url is already set and
     * starts with a fixed address prefix, the layout switches to single column, overriding
     * NARROW_COLUMNS. readArguments applies the same switch if the WebView exists when it runs.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (RelativeLayout) ((LayoutInflater) getBaseActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(RenrenApplication.getContext().getResources().getLayout(R.layout.webview_nav_activity), container, false);
        webView = (WebView) contentView.findViewById(R.id.webview);

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setDownloadListener(new APKDownLoadListener());
        configureWebSettings();
        if (!TextUtils.isEmpty(url) && url.startsWith("http://pai.social.example/desc")) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        progressBar = (ProgressBar) contentView.findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        // Gives the WebView focus so that page inputs can take keyboard input.
        webView.requestFocusFromTouch();
        // Repeats the JavaScript settings after configureWebSettings and adds automatic window
        // opening.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        return contentView;
    }

    /**
     * Loading waits for the fragment's animation to start. Methods.syncCookies runs before any
     * request, the DownloadManager is created for the app package, and then loadPageOrOffline
     * loads the page. A hidden title bar is applied again here.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        Methods.syncCookies(mActivity);
        downloadManager = new DownloadManager(mActivity.getContentResolver(),"com.meltavex.mini.android");
        loadPageOrOffline();

        if (!showTitleBar2) {
            setTitleBarShown(false);
        }
    }

    /**
     * When no active network is available, the bundled error page is shown; otherwise url is
     * loaded if it is non-empty. An empty url loads nothing.
     */
    protected void loadPageOrOffline() {
		final ConnectivityManager conn = (ConnectivityManager) mActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = conn.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			showNetworkError();
		} else {
			if (!TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			}
		}
	}

    /**
     * Live pages paint the title bar with the red live background after the parent binds its
     * center view.
     */
    @Override
    public final void bindCenterView(ViewGroup bar) {
        super.bindCenterView(bar);

        if (isLiveH5) {
            bar.setBackgroundResource(R.drawable.live_red_title_bar);
        }
    }

    /**
     * Builds the custom title view once and reuses it on later calls. Back steps through WebView
     * history and updates the close button, or, when there is no history, hides the keyboard and
     * leaves through the activity. Close always hides the keyboard and leaves. The close button is
     * visible only while history exists.
     */
    @Override
    public View createCenterView(Context context, ViewGroup bar) {
        if (titleBarView == null) {
            LayoutInflater inflater = (LayoutInflater) RenrenApplication.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            titleBarView = inflater.inflate(R.layout.webview_titlebar, null);

            backButton = (ImageView) titleBarView.findViewById(R.id.back);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (webView != null) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                            updateCloseButton();
                        } else {
                            InputMethodManager inputMgr =
                                    (InputMethodManager) mActivity.getSystemService(Context
                                            .INPUT_METHOD_SERVICE);
                            inputMgr.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                            getBaseActivity().goBack();
                        }
                    }
                }
            });

            closeButton = (SelectorImageView) titleBarView.findViewById(R.id.close_button);

            if (isLiveH5) {
                backButton.setImageResource(R.drawable.livetv_common_go_back);
                closeButton.setImageResource(R.drawable.livetv_common_close);
            } else {
                addTitleBarNode(backButton, R.drawable.common_btn_back, R.drawable.livetv_common_go_back);
                addTitleBarNode(closeButton, R.drawable.webview_close_normal, R.drawable.livetv_common_close);
            }

            if (webView != null && webView.canGoBack()) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                closeButton.setVisibility(View.GONE);
            }

            closeButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    InputMethodManager inputMgr = (InputMethodManager) mActivity.getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    inputMgr.hideSoftInputFromWindow(webView.getWindowToken(), 0);
                    getBaseActivity().goBack();
                }

            });
        }
        return titleBarView;
    }

    /**
     * Shows the bundled offline page and sets apkUrl to its address. With history, the WebView
     * first steps back and then loads the page; without history, it loads the page and then clears
     * the history. onPageStarted later marks isNetworkPage for this address.
     */
    protected void showNetworkError() {
        apkUrl = "file:///android_asset/web/network.html";

        boolean needClearHistory = false;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            needClearHistory = true;
        }
        webView.loadUrl("file:///android_asset/web/network.html");
        if (needClearHistory) {
            webView.clearHistory();
        }
    }

    /**
     * Keeps the close button visible exactly while the WebView can go back; does nothing before
     * createCenterView has built the button.
     */
    public final void updateCloseButton() {
        if (closeButton != null) {
            if (webView != null && webView.canGoBack()) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Live pages cast the parent's right view to a TextView and color its text white, so the
     * parent must return a TextView in that case.
     */
    @Override
    public View createRightView(Context context, ViewGroup bar) {
		if (isLiveH5) {
			TextView textView = (TextView) super.createRightView(context, bar);
			textView.setTextColor(Color.WHITE);
			return textView;
		} else {
			return super.createRightView(context, bar);
		}
	}

    /**
     * Completes a pending file input. A successful pick returns a content URI in data, which is
     * resolved to a file path and answered as a file URI. A successful camera capture with
     * EXTRA_OUTPUT has no data, so the stored cameraImagePath is answered instead. A cancel or any
     * other code answers null. Every branch after the early returns clears filePathCallback so the
     * next input can open a chooser.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == s_REQUEST_CHOOSER && resultCode == Activity.RESULT_OK) {
            return;
        }
        if (filePathCallback == null) {
            return;
        }
        if (requestCode == s_REQUEST_FILE_CHOOSER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri fileUri = data.getData();
                String path = WebChooseFileUtils.getPathFromUri(getBaseActivity(), fileUri);
                // A URI that cannot be resolved to a path answers null and clears the callback at
                // once.
                if (TextUtils.isEmpty(path)) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                    return;
                }
                Uri resultUri = Uri.fromFile(new File(path));
                filePathCallback.onReceiveValue(resultUri);
            } else if (!cameraImagePath.isEmpty()) {
                filePathCallback.onReceiveValue(Uri.fromFile(new File(cameraImagePath)));
                cameraImagePath = "";
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        } else {
            // Cancelled, failed or foreign request: the photo path is dropped and null is answered
            // so the page's input is released.
            cameraImagePath = "";
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Resets progress, creates stopLoadingTask, caches the activity in mActivity, registers the
     * refresh receiver and reads the arguments. mActivity must be set before readArguments, which
     * calls goBack on it when the url is missing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progress = 0;
        stopLoadingTask = new stoploading();
        mActivity = getBaseActivity();
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean noNeedSetRefreshParam = intent.getBooleanExtra(s_noNeedRefreshKey, false);
                refreshPage(noNeedSetRefreshParam ? "" : uploadSuccessQuery());
            }
        };
        getBaseActivity().registerReceiver(refreshReceiver, new IntentFilter(s_refreshAction));
        if (args != null) {
            isLiveH5 = args.getInt("isOpenLiveH5Page", 0) == 1;
            this.readArguments();
        }
    }

    /**
     * Tears the WebView down: stops loading, replaces the page with empty HTML, detaches both
     * clients so no callbacks reach this fragment, removes the WebView from its parent and
     * destroys it. Any exception is only printed, so the rest of onDestroy still runs. Afterwards
     * a page opened from an unlogin push starts WelcomeActivity, and the refresh receiver is
     * unregistered last.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            try {
                webView.stopLoading();
                webView.loadData("", "text/html", "utf-8");
                webView.reload();
                webView.setWebChromeClient(null);
                webView.setWebViewClient(null);
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) {
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.freeMemory();
                webView.clearHistory();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (fromUnloginPush) {
            Intent intent = new Intent();

            WelcomeActivity.startWelcomeWithoutTransition(mActivity, intent);
        }
        super.onDestroy();
        if (getBaseActivity() != null && refreshReceiver != null) {
            getBaseActivity().unregisterReceiver(refreshReceiver);
        }
    }

    /**
     * Clears the WebView cache, including files on disk because of the true flag, before the
     * parent handles the low-memory call.
     */
    @Override
    public final void onLowMemory() {
        webView.clearCache(true);

        super.onLowMemory();
    }

    /**
     * Calls WebView.onPause through reflection, so the call resolves at run time on any platform
     * level. Every reflection failure is swallowed and leaves the WebView running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView == null)
            return;
        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(webView, (Object[]) null);
        } catch (ClassNotFoundException cnfe) {

        } catch (NoSuchMethodException nsme) {

        } catch (InvocationTargetException ite) {

        } catch (IllegalAccessException iae) {
        }
    }

    /**
     * Reloads once when TVLiveActivity.needReloadWebView is raised and clears the flag so later
     * resumes do not reload again; then it resumes the WebView through reflection, ignoring
     * failures.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView == null) {
            return;
        }
        try {
            if (TVLiveActivity.needReloadWebView) {
                webView.reload();
                TVLiveActivity.needReloadWebView = false;
            }
            Class.forName("android.webkit.WebView").getMethod("onResume", (Class[]) null).invoke(webView, (Object[])
                    null);
        } catch (ClassNotFoundException cnfe) {

        } catch (NoSuchMethodException nsme) {

        } catch (InvocationTargetException ite) {

        } catch (IllegalAccessException iae) {
        }
    }

    /**
     * 本地文件上传
     */
    @ProguardKeep
    void openFileChooserLocal(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // CallBack只能设置一次
        if (filePathCallback != null) {
            return;
        }
        // The page's callback is kept until onActivityResult answers it; a request arriving while
        // one is pending is ignored.
        filePathCallback = uploadMsg;
        String[] acceptTypes = acceptType.split(";");
        String mimeType = acceptTypes[0]; // 默认获取第一个mimetype

        // 默认REQUEST_FILE_CHOOSER
        String _capture =
                capture.length() > 0 ? capture : "filesystem"; // default file system
        // A non-empty capture argument other than filesystem wins over any capture= item in
        // acceptType.
        if (_capture.equals("filesystem")) {
            for (String acceptTypeStr : acceptTypes) {
                String[] acceptTypeStrs = acceptTypeStr.split("=");
                if (acceptTypeStrs.length == 2) {
                    if ("capture".equals(acceptTypeStrs[0])) {
                        _capture = acceptTypeStrs[1];
                    }
                }
            }
        }
        // Reset before the intents are built, so only a camera intent created below can set a
        // photo path for onActivityResult.
        cameraImagePath = "";
        // Each known type either launches its capture app directly when the capture mode matches
        // (camera, camcorder or microphone), or shows a chooser holding that capture app plus a
        // picker for the type.
        if (mimeType.equals("image/*")) {
            // 选择图片
            if (_capture.equals("camera")) {
                // 摄像头
                Intent cameraIntent = createCameraIntent();
                startActivityForResult(cameraIntent, s_REQUEST_FILE_CHOOSER);
            } else {
                Intent chooser = createChooserIntent(createCameraIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, createMimeChooserIntent("image/*"));
                startActivityForResult(chooser, s_REQUEST_FILE_CHOOSER);
            }
        } else if (mimeType.equals("video/*")) {
            if (_capture.equals("camcorder")) {
                // 摄像头
                Intent videoCaptureIntent = createVideoCaptureIntent();
                startActivityForResult(videoCaptureIntent, s_REQUEST_FILE_CHOOSER);
            } else {
                Intent chooser = createChooserIntent(createVideoCaptureIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, createMimeChooserIntent("video/*"));
                startActivityForResult(chooser, s_REQUEST_FILE_CHOOSER);
            }
        } else if (mimeType.equals("audio/*")) {
            if (_capture.equals("microphone")) {
                // 麦克风
                Intent soundRecordIntent = createSoundRecordIntent();
                startActivityForResult(soundRecordIntent, s_REQUEST_FILE_CHOOSER);
            } else {
                Intent chooser = createChooserIntent(createSoundRecordIntent());
                chooser.putExtra(Intent.EXTRA_INTENT, createMimeChooserIntent("audio/*"));
                startActivityForResult(chooser, s_REQUEST_FILE_CHOOSER);
            }
        } else {
            //默认返回文件选择即可
            Intent fc = new Intent(Intent.ACTION_GET_CONTENT);
            fc.addCategory(Intent.CATEGORY_OPENABLE);
            fc.setType("*/*");

            Intent chooser = createChooserIntent(createCameraIntent(), createVideoCaptureIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, fc);
            startActivityForResult(chooser, s_REQUEST_FILE_CHOOSER);
        }
    }

    /**
     * Works as a reload-or-stop toggle. When idle (progress 0 or above 99) it loads currentUrl
     * plus str, falling back to initUrl and then url when currentUrl is null or the error page.
     * While a load is running it stops it and resets progress to 0. With progress 45 it stops;
     * with progress 100, currentUrl page?a=1 and str &upload_success=1, it loads
     * page?a=1&upload_success=1.
     */
    public final void refreshPage(String str) {
        if (webView != null) {
            // 页面加载中则停止加载，否则重新加载
            if (progress > 99 || progress == 0) {
                if (currentUrl != null && !currentUrl.equals("file:///android_asset/web/network.html")) {
                    webView.loadUrl(currentUrl + str);
                } else {
                    if (initUrl != null) {
                        webView.loadUrl(initUrl + str);
                    } else {
                        webView.loadUrl(url + str);
                    }
                }
            } else {
                webView.stopLoading();
                progress = 0;
            }
            updateCloseButton();
        }
    }

    /**
     * Returns the argument title until a page title replaces mTitle.
     */
    @Override
    public String getTitle() {
        return mTitle;
    }

    /**
     * Copies the Bundle into fields. A missing url shows an error toast and leaves through goBack
     * when mActivity is a BaseActivity. A missing titleMiddle leaves mTitle null, so no title is
     * set here.
     */
    protected void readArguments() {
        if (args == null) return;
        needDecode = args.getBoolean("needDecode");
        mTitle = args.getString("titleMiddle");


        showTitleBar2 = args.getBoolean("ishowtitlebar", true);
        if (!showTitleBar2) {
            setTitleBarShown(false);
        }

        String urlTmp = args.getString("url");

        if (!TextUtils.isEmpty(urlTmp)) {
            url = args.getString("url");
            // URLDecoder.decode without a charset uses the platform default encoding; %3A becomes
            // ':' and '+' becomes a space.
            url = needDecode ? URLDecoder.decode(url) : url;
            // lastUrl starts at the argument url, so it has a value before any page starts.
            lastUrl = url;
            if (webView != null && !TextUtils.isEmpty(url) && url.startsWith("http://pai.social.example/desc")) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            }
        } else {
            Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.error_input), true);
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).goBack();
            }
        }

        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle);
        }

        fromUnloginPush = args.getBoolean("is_from_unlogin_push", false);
        rightUrl = args.getString("right_url");
        rightTitle = args.getString("right_title");
    }

    /**
     * Applies the whole WebView setup. Images load automatically; form and password saving are
     * off; JavaScript, geolocation, DOM storage and file access are on; app cache and plugins are
     * enabled through helpers at SDK 7 and 8; remote debugging is on only for debuggable builds.
     * Fonts get fixed sizes, the viewport is wide with overview mode, and the app tag is added to
     * the user agent. The two clients that drive the fragment's state are installed last.
     */
    public void configureWebSettings() {
        // 配置WebSettings
        final WebSettings webSettings = webView.getSettings();
        // allow images load
        webSettings.setLoadsImagesAutomatically(true);
        // disable save form data
        webSettings.setSaveFormData(false);
        // disable save password
        webSettings.setSavePassword(false);

        webSettings.setJavaScriptEnabled(true); // 打开js支持

        webSettings.setGeolocationEnabled(true);
        // setWebContentsDebuggingEnabled exists from API 19, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(
                    (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);

        // font sizes
        webSettings.setMinimumFontSize(minimumFontSize);
        webSettings.setMinimumLogicalFontSize(minimumLogicalFontSize);
        webSettings.setDefaultFontSize(defaultFontSize);
        webSettings.setDefaultFixedFontSize(defaultFixedFontSize);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        // change the Layout Algorithms
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        if (Methods.isSdkAtLeast(7)) {
            // enable cache
            RenRenWebSetting.enableAppCache(webSettings);
        }
        if (Methods.isSdkAtLeast(8)) {
            // 设置网页插件支持
            RenRenWebPluginSetting.enablePlugins(webSettings);
        }
        webSettings.setAllowFileAccess(true); //允许访问文件
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true); //设置成自适应网页大小
        webSettings.setLoadWithOverviewMode(true);
        String userAgent = webSettings.getUserAgentString(); // 在userAgent后追加应用标识

        // The tag is SocialAppAndroid, then the current year, a slash and the version name. It is
        // added after a space to the stock agent, or used alone when that agent is empty; stock
        // agent A gives "A SocialAppAndroid<year>/<version>".
        String currentRenrenAgent = "SocialAppAndroid" + Calendar.getInstance().get(Calendar.YEAR) + "/" + AppConfig
                .getVersionName();

        if (!TextUtils.isEmpty(userAgent)) {
            userAgent += " " + currentRenrenAgent;
        } else {
            userAgent = currentRenrenAgent;
        }

        webSettings.setUserAgentString(userAgent);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new RenRenWebViewClient());
        webView.setWebChromeClient(new RenRenWebChromeClient());
    }

    /**
     * Receives download requests from the WebView; it only checks that external storage is mounted
     * and shows a centered long toast when it is not.
     */
    class APKDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            String State = Environment.getExternalStorageState();
            if (!State.equals(Environment.MEDIA_MOUNTED)) {
                Toast toast = Toast.makeText(mActivity, "需要SD卡", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    /**
     * Navigation client that records URLs, titles, .apk links and load errors into the fragment's
     * fields and decides which links the WebView may load.
     */
    public class RenRenWebViewClient extends WebViewClient {

        /**
         * Last finished or allowed URL, written by onPageFinished and shouldOverrideUrlLoading.
         */
        private String previousUrl = null;

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            resend.sendToTarget();
        }

        /**
         * Runs after each page load: it updates theme button state on detail pages, takes the page
         * title, logs visits to the like page and re-authenticates when the page is the login
         * redirect target.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            previousUrl = url;
            super.onPageFinished(view, url);
            // On detail pages with a code parameter, the query after '?' minus its first five
            // characters is compared with the installed theme codes, and a match calls the page's
            // changeBtnState(2). The query code=abc gives abc.
            if (url.contains("code") && url.contains("detail")) {
                String arr[] = url.split("\\?");
                if (arr.length > 1) {
                    boolean installed = false;
                    try {
                        String param = arr[1];
                        String pageApkCode = param.substring(5, param.length());
                        APKDownloadManager.getInstance();
                        apkCodes = APKDownloadManager.getInstalledThemeCodes();
                        for (String apkCode : apkCodes) {
                            if (apkCode.equals(pageApkCode)) {
                                installed = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (installed) {
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                webView.loadUrl("javascript:changeBtnState(2)");
                            }
                        });
                    }
                }
            }
            // app内加载的页面，能够获取到标题。
            String title = view.getTitle();
            if (!TextUtils.isEmpty(title)) {
                titleReceived = true;
                BaseWebViewFragment.this.mTitle = title;
                setTitle(mTitle);
            }

            // 统计CC的赞
            if ("http://i.social-cn.example/clientcenter/like".equals(url)
                    || "http://i.social.example/clientcenter/like".equals(url)) {
                OpLog.forKey("Hk").setCategory("Ba").submit();
            }
            // When Methods.isRedirectTarget matches the finished page against the argument URL,
            // login info is requested. On success, on the UI thread, cookies are synced, history
            // is cleared and the argument url is loaded again; failure and raw responses are
            // ignored.
            if (Methods.isRedirectTarget(url, getUrl())) {
                ServiceProvider.requestLoginInfo(RenrenApplication.getContext(), new LoginStatusListener() {
                    @Override
                    public final void onLoginSuccess() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Methods.syncCookies(mActivity);
                                webView.clearHistory();
                                webView.loadUrl(BaseWebViewFragment.this.url);
                            }
                        });
                    }

                    @Override
                    public final void onLoginFailed(long invalidToken, String errorCode, String errorMsg) {
                    }

                    @Override
                    public final void onLoginResponse(INetRequest req, JsonValue result) {
                    }
                });
            }
        }

        /**
         * Runs as each load begins. A move from either like page to either client home page
         * submits an OpLog event whose category depends on Variables.isCcAppOpened. currentUrl and
         * lastUrl are then recorded, and for .apk links downloadDir and mFileName are worked out.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (("http://i.social-cn.example/clientcenter/like"
					.equals(currentUrl) || "http://i.social.example/clientcenter/like"
					.equals(currentUrl))
					&& ("http://i.social-cn.example/client/home?wc=android12"
							.equals(url) || "http://i.social.example/client/home?wc=android12"
							.equals(url))) {
				if (Variables.isCcAppOpened) {
					OpLog.forKey("Hk").setCategory("Ca").submit();
				} else {
					OpLog.forKey("Hk").setCategory("Cb").submit();
				}
			}

            // currentUrl still holds the previous page during the check above, so it is
            // overwritten only afterwards.
            currentUrl = url;
			// 如果是网络错误页面，则不记录
			if (!"file:///android_asset/web/network.html".equals(currentUrl)) {
				lastUrl = currentUrl;
                isNetworkPage = false;
			} else {
                isNetworkPage = true;
            }
			// 判断下载
            if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
				File sdDir = Environment.getExternalStorageDirectory();
				if (downloadDir == null
                        || !downloadDir
                        .equals(sdDir.getPath() + "/SocialApp/downloads")) {
					downloadDir = sdDir.getPath() + "/SocialApp/downloads";
				}
				// A download folder that is not usable ends the handling before apkUrl and
				// mFileName change.
				if (!WebProtocolDealUtil.isDownloadDirAvailable(downloadDir)) {
					return;
				}
				apkUrl = url;
				if (apkUrl.indexOf(".apk") >= 0) {
					// For a/b/app.apk?x=1 the query is dropped, leaving a/b/app.apk, and mFileName
					// becomes app.apk; a last segment such as app.apk.zip is cut to app.apk.
					if (apkUrl.contains("?")) {
						String urls[] = apkUrl.split("\\?");
						apkUrl = urls[0];
					}
					String nameTmp[] = apkUrl.split("/");
					if (mFileName != null || !"".equals(mFileName)) {
						mFileName = "";
					}
                    mFileName = nameTmp[nameTmp.length - 1];
					int apkIndex = mFileName.indexOf(".apk");
					mFileName = mFileName.substring(0, apkIndex + 4);
				}
				new File(downloadDir + "/" + mFileName).exists();
			}
		}

        /**
         * Negative codes are the WebViewClient error constants. With a download recorded
         * (mFileName set and downloadId above zero), the partial file is deleted, a failure toast
         * is shown and the download removed; otherwise the error page replaces the failed page.
         */
        @Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
            if (errorCode < 0 &&
                    mFileName != null
                    && downloadId > 0) {
				String fileName = downloadDir + "/" + mFileName;
				File file = new File(fileName);
				if (file.exists()) {
					file.delete();
				}
				Methods.showToast(
						RenrenApplication.getContext().getResources()
										.getString(R.string.web_download_failed),
                        false, true);
				downloadManager.remove(downloadId);
			} else if (errorCode < 0) {
				showNetworkError();
			}

            super.onReceivedError(view, errorCode, description, failingUrl);
		}

        /**
         * Returning true keeps the WebView from loading the URL. Empty URLs and unsupported
         * schemes are swallowed, .apk links need a usable download folder, a wap pay link goes to
         * an external app, and WebProtocolDealUtil may claim any other link. Everything else is
         * loaded by the WebView after initUrl is recorded, the progress bar shown and the timeout
         * armed.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            //不支持的协议则直接返回
            if (!WebProtocolDealUtil.isSupportedUrl(url)) {
                // A payment-platform link is opened by any app that resolves it; when none does,
                // it is still swallowed.
                if (url.contains("alipays://platformapi")) {
                    // 支付宝：能解析到应用时直接打开
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
                        startActivity(intent);
                        return true;
                    }

                }
                return true;
            }
            if (!TextUtils.isEmpty(url) && url.contains(".apk")) {
                File sdDir = Environment.getExternalStorageDirectory();
                if (downloadDir == null
                        || !downloadDir
                        .equals(sdDir.getPath() + "/SocialApp/downloads")) {
                    downloadDir = sdDir.getPath() + "/SocialApp/downloads";
                }
                if (!WebProtocolDealUtil.isDownloadDirAvailable(downloadDir)) {
                    return true;
                }
                apkUrl = url;
            }
            // When no activity takes the pay link, the exception is ignored and the link continues
            // to handleUrl.
            if (url.startsWith("weixin://wap/pay?")) {// 微信支付
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                }
            }
            // 拦截特殊url
            if (WebProtocolDealUtil.handleUrl((BaseActivity) mActivity, view, url)) {
				return true;
            }
            initUrl = url;
            previousUrl = url;
			progressBar.setVisibility(View.VISIBLE);
			// 超时后隐藏进度条
			handler.removeCallbacks(stopLoadingTask);
			handler.postAtTime(stopLoadingTask,
					SystemClock.uptimeMillis() + timeoutSeconds * 1000);

			return false;
		}
	}

    /**
     * Click listener whose onClick does nothing; the private constructor limits creation to this
     * class.
     */
    public class RightOnClickListener implements View.OnClickListener, Serializable {
        private RightOnClickListener() {
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Timeout task posted by shouldOverrideUrlLoading; it hides the progress bar when the page has
     * not reached 80 percent by then, because onProgressChanged cancels it from that point.
     */
    class stoploading implements Runnable {
        @Override
        public void run() {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Chrome client that passes progress, titles, geolocation prompts and file-input requests to
     * the fragment.
     */
    public class RenRenWebChromeClient extends WebChromeClient {
        public RenRenWebChromeClient() {
        }

        /**
         * Asks the user with a dialog for each request. Allow grants only this request (retain
         * false), while deny or cancel refuses; a missing or finishing activity refuses at once,
         * so the callback is always answered.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            if (mActivity == null || mActivity.isFinishing()) {
                callback.invoke(origin, false, false);
                return;
            }
            new AlertDialog.Builder(mActivity)
                    .setMessage(origin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        /**
         * From 80 percent the timeout is cancelled, and at 100 the bar hides; below 80 the bar is
         * shown. 50 shows the bar, 85 cancels the timeout but keeps the bar, and 100 hides it. The
         * stored progress drives refreshPage's choice between stop and reload.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if (newProgress >= 80) {
                handler.removeCallbacks(stopLoadingTask);
                if (progressBar != null) {
                    if (newProgress >= 100) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            } else {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            progress = newProgress;
			// 更新button
			updateCloseButton();

            if (progressBar != null) {
                progressBar.setProgress(newProgress);
            }
        }

		/**
		 * Non-empty titles replace mTitle and the bar title; empty ones keep the previous title.
		 */
		@Override
        public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                titleReceived = true;
                mTitle = title;
				setTitle(mTitle);
			}
		}

        @ProguardKeep
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooserLocal(uploadMsg, "", "");
        }

        /**
         * A request arriving while a callback is pending is dropped here before the capture mode
         * is looked at.
         */
        @ProguardKeep
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // CallBack只能设置一次
            if (filePathCallback != null) {
                return;
            }

            openFileChooserLocal(uploadMsg, acceptType, "");
        }

        @Override
        @ProguardKeep
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooserLocal(uploadMsg, acceptType, capture);
        }
    }
}
