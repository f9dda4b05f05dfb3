/*
 * Shows an agreement as a dialog anchored to the bottom of the screen, with a title and HTML
 * content in a WebView created at runtime. Pressing the confirm button shows the content_layout
 * view and posts the agreement through ServiceProvider.postAgreeHostProtocol; any response hides
 * that view again. A reply with result 0 calls the registered AgreeProtocalListener on the view's
 * thread. Empty replies, other results and parse failures show a short retry message. Tapping the
 * outer layout hides the same view and dismisses the dialog.
 */
package com.meltavex.mini.android.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class ProtocalBottomDlg extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    Context mContext;
    private View rootView;
    private WebView mWebView;
    /**
     * Called only after the server answers with result 0; if null, a successful reply does nothing
     * further.
     */
    public AgreeProtocalListener agreeListener;

    public interface AgreeProtocalListener {
        void onAgree();
    }

    public final void setAgreeListener(AgreeProtocalListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    /**
     * Public entry point; the dialog theme is fixed by the private constructor.
     */
    public ProtocalBottomDlg(@NonNull Activity context, String title, String content) {
        this(context, 2131821216, title, content);
    }

    FrameLayout contentLayout;

    private ProtocalBottomDlg(@NonNull Activity context, int themeResId, String title, String content) {
        // Builds the whole dialog at construction: window placement, click handlers, title and
        // WebView. It is ready to show as soon as it exists.
        super(context, 2131821216);
        this.mContext = new WeakReference<>(context).get();
        this.title = title;
        this.content = content;
        rootView = LayoutInflater.from(mContext).inflate(2131427560, null);
        Window window = getWindow();
        // Anchored to the bottom, full width and as tall as its content, with the background
        // behind it dimmed to 30%.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131821036);
        setContentView(rootView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);//触摸外部后是否dialog消失
        // Both the outer layout and the confirm button route to onClick, which tells them apart by
        // id.
        rootView.findViewById(R.id.content_live_protocal_bottom_dlg_layout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_dialog_next_button).setOnClickListener(this);
        // The view made visible while the agreement request is pending.
        contentLayout = rootView.findViewById(R.id.content_layout);
        TextView tvTitle = rootView.findViewById(R.id.tv_protocal_title);
        // A null or empty title falls back to a fixed default.
        if (TextUtils.isEmpty(this.title)) {
            this.title = "主播直播&播前约定";
        }
        tvTitle.setText(this.title);
        // A local container that receives the WebView, distinct from the contentLayout field.
        FrameLayout contentLayout = rootView.findViewById(R.id.webview_content);
        mWebView = new WebView(mContext);
        contentLayout.addView(mWebView);
        setupWebView();
        // With a null base URL, relative links and resources in the HTML resolve against
        // about:blank rather than any site.
        mWebView.loadDataWithBaseURL(null, this.content, "text/html", "UTF-8",
                null);

    }

    /**
     * Repeats the constructor's window setup: inflate the layout, anchor it at the bottom, size it
     * and dim the background.
     */
    private void initWindow() {

        rootView = LayoutInflater.from(mContext).inflate(2131427560, null);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131821036);
        setContentView(rootView);
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);//触摸外部后是否dialog消失
    }

    /**
     * Repeats the constructor's view wiring and content loading; each call creates another WebView
     * and adds it to the container.
     */
    private void initView() {
        rootView.findViewById(R.id.content_live_protocal_bottom_dlg_layout).setOnClickListener(this);
        rootView.findViewById(R.id.tv_dialog_next_button).setOnClickListener(this);
        contentLayout = rootView.findViewById(R.id.content_layout);
        TextView tvTitle = rootView.findViewById(R.id.tv_protocal_title);
        if (TextUtils.isEmpty(this.title)) {
            this.title = "主播直播&播前约定";
        }
        tvTitle.setText(this.title);
        FrameLayout contentLayout = rootView.findViewById(R.id.webview_content);
        mWebView = new WebView(mContext);
        contentLayout.addView(mWebView);
        setupWebView();
        mWebView.loadDataWithBaseURL(null, this.content, "text/html", "UTF-8",
                null);
    }

    /**
     * Configures the WebView before the caller loads content, so every setting applies to that
     * first load.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        mWebView.clearCache(false);
        // On KitKat and older the WebView draws with a software layer instead of hardware.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        // Together with overview mode, pages are laid out at their own viewport width and zoomed
        // out to fit the view.
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // 是否显示缩放按钮
        settings.setDisplayZoomControls(false);
        // 是否支持缓存，默认false
        settings.setAppCacheEnabled(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置网页自适应
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Network images are held back while the page loads and released in onPageFinished, so
        // text appears before images are fetched.
        mWebView.getSettings().setBlockNetworkImage(true);
        // 自动加载图片
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // 设置存储
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        // Fixed at 100% so the system font-size setting does not rescale the page text.
        settings.setTextZoom(100);

        // 令webview支持flash
        settings.setPluginState(WebSettings.PluginState.ON);

        // 设置定位的权限标识
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // 设置混合模式
            settings.setMixedContentMode(0);

        }

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Network images resume once the page has finished; JavaScript was already on and
                // stays on.
                settings.setJavaScriptEnabled(true);
                mWebView.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: and sms: links go to whatever app handles them, and if none does the tap is
                // dropped quietly. Returning true stops the WebView from loading them, while false
                // lets any other URL load inside it.
                if (url.startsWith("tel:") || url.startsWith("sms:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            // Grants location to the requesting origin for this request without remembering the
            // choice, so the user sees no prompt.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // 设置定位的兼容性
                callback.invoke(origin, true, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Tells the confirm button and the outer layout apart by view id.
        switch (v.getId()) {
            case R.id.tv_dialog_next_button:
                // Shown while the request is in flight and hidden again as soon as any response
                // arrives.
                contentLayout.setVisibility(View.VISIBLE);
                // Captured so the anonymous callbacks can reach this dialog's fields.
                final ProtocalBottomDlg dialog = this;
                ServiceProvider.postAgreeHostProtocol(false, new INetResponse() {
                    @Override
                    public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        // A null reply or one whose JSON string is empty counts as no response.
                        final boolean emptyResponse = jsonValue == null || TextUtils.isEmpty(jsonValue.toJsonString());
                        // Posted to the view so the hide and the toast run on the thread that owns
                        // the view, whichever thread delivers the response.
                        dialog.contentLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                dialog.contentLayout.setVisibility(View.GONE);
                                if (emptyResponse) {
                                    Toast.makeText(dialog.mContext, "服务没有响应，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        if (jsonValue != null) {
                            String result = jsonValue.toJsonString();
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // The reply must hold an integer "result"; if it is missing or
                                    // not an integer, JSONException leads to the retry message.
                                    // For example, {"result":0} triggers the listener and
                                    // {"result":1} shows the message.
                                    int res = obj.getInt("result");
                                    if (res == 0) {
                                        if (dialog.agreeListener != null) {
                                            // The listener is also run through a post, so onAgree
                                            // executes on the view's thread.
                                            dialog.contentLayout.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.contentLayout.setVisibility(View.GONE);
                                                    dialog.agreeListener.onAgree();
                                                }
                                            });
                                        }
                                    } else {
                                        Toast.makeText(dialog.mContext, "服务没有响应，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(dialog.mContext, "服务没有响应，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                            new StringBuilder().append("result=").append(jsonValue.toJsonString()).toString();
                        }
                    }
                });
                break;
            case R.id.content_live_protocal_bottom_dlg_layout:
                // Tapping outside the content hides the pending view and closes the dialog without
                // sending anything.
                contentLayout.setVisibility(View.GONE);
                this.dismiss();
                break;
        }
    }
}
