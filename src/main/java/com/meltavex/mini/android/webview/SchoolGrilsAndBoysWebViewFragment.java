/*
 * Shows the school web page inside a web-view fragment pushed onto a BaseActivity.
 * createContentView builds the layout and installs the chrome and web clients. Those clients then
 * read and write hasError, errorPending, showTitleBar, loadingView and from directly.
 * readArguments derives the page URL from the arguments, and the title-bar and progress helpers
 * here are shared with those clients.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseTabsLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

public class SchoolGrilsAndBoysWebViewFragment extends BaseWebViewFragment {

	public static void start(Context context, Bundle args) {
		// Any other kind of context is ignored and nothing is shown.
		if (context instanceof BaseActivity) {
			BaseActivity activity = (BaseActivity) context;

			activity.pushFragment(SchoolGrilsAndBoysWebViewFragment.class, args, null);
		}
	}

	private TextView titleView;

	LinearLayout loadingView;

	private RenrenBaseTabsLayout tabsLayout;

	/**
	 * Error state shared with the web client: hasError means the last load failed, and
	 * errorPending keeps it set through the next page start.
	 */
	boolean hasError = false;
	boolean errorPending = false;
	boolean showTitleBar = false;

	String from = null;
	private int titleBarHeight = 0;

	private void initWebView() {
		webView.setWebChromeClient(new SchoolGrilsAndBoysWebViewFragment$SchoolBeautyWebChromClient(this));
		webView.setWebViewClient(new SchoolGrilsAndBoysWebViewFragment$SchoolBeautyWebViewClient(this));
	}

	/**
	 * With the title bar shown, it names the girls' or (from set) the boys' page.
	 */
	final void setSchoolTitle() {
		setTitle(getResources().getString(null == from ? R.string.webview_title_school_girl
				: R.string.webview_title_school_boy));
	}

	/**
	 * Switches to the loading view, adds the titled bar when requested, then hides the progress
	 * bar.
	 */
	final void updateTitleBar() {
		loadingView.setVisibility(View.VISIBLE);

		if (showTitleBar) {
			setTitleBarShown(true);
			setSchoolTitle();
			contentView.invalidate();
		}

		contentView.invalidate();
		if (hasProgressBar()) {
			dismissProgressBar();
		}
	}

	public final void onShow() {
		// 再刷新下
		refresh();
		if (hasProgressBar()) {
			showProgressBar();
		}
	}

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.createContentView(inflater, container, savedInstanceState);
		initWebView();
		tabsLayout = (RenrenBaseTabsLayout) contentView
				.findViewById(R.id.rrtb_tabs_layout);
		// Tabs and the nav bar are hidden, and tapping the title view reloads the page with the
		// progress bar shown.
		tabsLayout.setVisibility(View.GONE);

		titleView = (TextView) contentView.findViewById(R.id.tv_webview_title);
		loadingView = (LinearLayout) contentView.findViewById(R.id.loading_view);
		titleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				refresh();
				if (hasProgressBar()) {
					showProgressBar();
				}
			}
		});

		contentView.findViewById(R.id.nav).setVisibility(View.GONE);
		if (hasProgressBar()) {
			showProgressBar();
		}
		return contentView;
	}

	public final boolean shouldShowTitle(Bundle args) {
		return false;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onStart() {
		// The title bar is hidden before the base start logic runs.
		setTitleBarShown(false);

		super.onStart();
	}

	@Override
	protected final void readArguments() {
		titleBarHeight = (int) getResources().getDimension(
				R.dimen.webview_titlebar_height);
		Bundle args = this.args;

		if (args != null) {
			this.url = args.getString("url");

			this.showTitleBar = args.getBoolean("isShowTitleBar", false);

			this.from = args.getString("from");
			new StringBuilder("from = ").append(from);
		} else {
			// Without arguments a fixed default page is loaded, and showTitleBar and from keep
			// their defaults.
			this.url = "http://beauty.meltavex.com/";
		}
		if (!TextUtils.isEmpty(this.url)) {

			// The title-bar height is passed as a query parameter: a URL ending "?a=1" becomes
			// "?a=1&titlebar_height=H", and one with no "?" gets "?titlebar_height=H".
			if (url.contains("?")) {
				this.url = this.url + "&titlebar_height=" + titleBarHeight;
			} else {
				this.url = this.url + "?titlebar_height=" + titleBarHeight;
			}
			// Below SDK 14 the session key is appended too; "&" is correct here because
			// titlebar_height has already started the query string.
			if (!Methods.isSdkAtLeast(14)) {
				this.url = this.url + "&sid="
						+ Variables.sessionKey;
			}
		}
	}
}
