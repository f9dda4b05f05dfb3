/*
 * Activity that shows one URL, passed as the "WebLoadUrl" extra, in a WebView it creates in code
 * and adds to a frame. onCreate sets the layout, builds the view, applies settings and the two
 * client classes, and loads the URL last, so each step finds what the previous one made. The close
 * button finishes the activity, and onDestroy wipes the app's WebView cookies and tears the
 * WebView down.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class CustomWebActivity extends BaseActivity implements View.OnClickListener {

	private FrameLayout container;
	private WebView     mWebView;

	
	public static void startWebActivity(Context context,String url) {
		// A null context is ignored without error.
		if (context == null) {
			return;
		}
		Intent intent = new Intent(context,CustomWebActivity.class);
		intent.putExtra("WebLoadUrl",url);
		context.startActivity(intent);
	}
	
	private void initView() {
		container = (FrameLayout) findViewById(R.id.layout_tip_result_container);
		mWebView = new WebView(this);
		container.addView(mWebView);
		findViewById(R.id.group_close_btn).setOnClickListener(this);
	}
	
	private void configureWebView() {

		mWebView.clearCache(false);

		// KitKat (API 19) and older draw the WebView with a software layer.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
			mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		WebSettings mWebSettings = mWebView.getSettings();

		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDisplayZoomControls(false);
		mWebSettings.setAppCacheEnabled(true);
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// 设置图片为暂时不加载
		mWebSettings.setBlockNetworkImage(true);
		mWebSettings.setLoadsImagesAutomatically(true);
		// 设置缓存
		mWebSettings.setDomStorageEnabled(true);

		mWebSettings.setDatabaseEnabled(true);

		mWebSettings.setDefaultTextEncodingName("UTF-8");
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// 设置文本缩放百分比，默认为100
		mWebSettings.setTextZoom(100);

		mWebSettings.setPluginState(WebSettings.PluginState.ON);

		mWebSettings.setGeolocationEnabled(true);
		mWebSettings.setGeolocationDatabasePath(this.getDir("database", Context.MODE_PRIVATE).getPath());// 设置定位的数据库路径

		// Mixed content mode exists only from Lollipop, API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setVerticalScrollBarEnabled(false);

		mWebView.setWebViewClient(new CustomWebActivity$1(this, mWebSettings));

		mWebView.setWebChromeClient(new CustomWebActivity$2(this));
	}
	
	private void loadUrlFromIntent() {
		Intent intent = getIntent();
		// Nothing is loaded when the extra is missing or empty, which leaves a blank page.
		if (null != intent) {
			String url = intent.getStringExtra("WebLoadUrl");
			if (!TextUtils.isEmpty(url))
				mWebView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the close button is handled; any other id does nothing.
		switch (v.getId()) {
		case R.id.group_close_btn:
			finish();
		}
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vp_web);
		initView();
		configureWebView();
		loadUrlFromIntent();
	}
	
	@Override
	protected void onDestroy() {

		if (mWebView != null) {
			CookieSyncManager.createInstance(this);
			// CookieManager is process-wide, so this clears cookies for every WebView in the app,
			// not only this one.
			CookieManager.getInstance().removeAllCookie();
			CookieSyncManager.getInstance().sync();
			// Clients are detached before destroy so late callbacks do not reach the finishing
			// activity.
			mWebView.setWebChromeClient(null);
			mWebView.setWebViewClient(null);
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearCache(true);

			mWebView.removeAllViews();
			mWebView.clearFormData();
			mWebView.onPause();
			mWebView.destroy();
			// Nulling the field after destroy keeps later code from touching a destroyed WebView.
			mWebView = null;

			if (container != null) {
				container.removeAllViews();
			}

			System.gc();
		}

		super.onDestroy();
	}

}
