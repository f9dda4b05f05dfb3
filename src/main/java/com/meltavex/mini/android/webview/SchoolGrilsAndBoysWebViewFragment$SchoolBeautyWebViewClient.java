/*
 * Handles the hosted WebView's page events and link clicks for the school fragment, writing
 * straight into its package-private fields. Load errors and page finishes switch between the web
 * view and the loading view. They use hasError and errorPending, which are shared with
 * onPageStarted so that one error survives the next page start. Link clicks are filtered by
 * scheme: app-action links go to RenrenUrlHandler, group-invite links send a join request and
 * close the fragment, and other links are left for the WebView to load.
 */
package com.meltavex.mini.android.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RenrenUrlHandler;
import com.meltavex.mini.android.utils.RenrenUrlParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class SchoolGrilsAndBoysWebViewFragment$SchoolBeautyWebViewClient
		extends WebViewClient {
	private SchoolGrilsAndBoysWebViewFragment fragment;

	public SchoolGrilsAndBoysWebViewFragment$SchoolBeautyWebViewClient(
			SchoolGrilsAndBoysWebViewFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Holds the last URL handed to the WebView to load, and each new one is compared with it to
	 * spot repeats.
	 */
	private String lastUrl = null;

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// With no error the page is shown and the title bar hidden; otherwise the loading view
		// stays up, and the school title is shown only when the arguments asked for a title bar.
		if (!this.fragment.hasError) {
			this.fragment.webView.setVisibility(View.VISIBLE);
			this.fragment.loadingView.setVisibility(View.GONE);
			this.fragment.setTitleBarShown(false);
			this.fragment.contentView.invalidate();
		} else {
			if (this.fragment.showTitleBar) {
				this.fragment.setTitleBarShown(true);
				this.fragment.setSchoolTitle();
				this.fragment.contentView.invalidate();
			}
			this.fragment.webView.setVisibility(View.GONE);
			this.fragment.loadingView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The first page start after an error only consumes errorPending, so hasError carries into
		// the following onPageFinished; any later start clears it.
		if (!this.fragment.errorPending) {
			this.fragment.hasError = false;
		} else {
			this.fragment.errorPending = false;
		}

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.fragment.hasError = true;
		this.fragment.errorPending = true;
		this.fragment.webView.setVisibility(View.GONE);
		this.fragment.loadingView.setVisibility(View.VISIBLE);
		if (this.fragment.showTitleBar) {
			this.fragment.setTitleBarShown(true);
			this.fragment.setSchoolTitle();
			this.fragment.contentView.invalidate();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		new StringBuilder("shouldOverrideUrlLoading(), url:").append(url);
		// Empty URLs are swallowed, since returning true stops the WebView from loading anything.
		if (TextUtils.isEmpty(url)) {
			return true;
		}

		String lowUrl = url.toLowerCase();
		// Only these scheme prefixes, compared in lower case, go on; any other scheme is blocked
		// by returning true.
		if (lowUrl.startsWith("http:") || lowUrl.startsWith("https:")
				|| lowUrl.startsWith("ftp:") || lowUrl.startsWith("file:")
				|| lowUrl.startsWith("tel:") || lowUrl.startsWith("sms:")
				|| lowUrl.startsWith("wtai://wp/mc")
				|| lowUrl.startsWith("renrenaction:")
				|| lowUrl.startsWith("renreninvited:")) {
		} else {
			new StringBuilder("don't support this url:").append(url);
			return true;
		}

		String protocol;

		/**
		 * 处理人人协议
		 */
		RenrenUrlParser parser = new RenrenUrlParser(url);
		protocol = parser.getProtocol();
		if (protocol != null && protocol.equals("renrenaction")) {
			parser.parse();
			RenrenUrlHandler.handle(this.fragment.mActivity, this.fragment.webView,
					parser);
			return true;
		}
		// An invite link needs linkId, groupId, operatorId and type as numbers; if any is missing
		// or not numeric, parseLong or parseInt throws and the join request is skipped.
		if (url.startsWith("renreninvited://joingroup")) {
			/**
			 * 入群邀请链接
			 */

			Uri uri = Uri.parse(url);
			if (null != uri) {
				uri.toString();
				String schema = uri.getScheme();
				String host = uri.getHost();

				if ("renreninvited".equals(schema) && "joingroup".equals(host)) {
					long operatorId = 0;
					int type = 0;
					try {
					long linkId = Long.parseLong(uri
							.getQueryParameter("linkId"));
					long groupId = Long.parseLong(uri
							.getQueryParameter("groupId"));
					operatorId = Long.parseLong(uri
							.getQueryParameter("operatorId"));

					type = Integer.parseInt(uri.getQueryParameter("type"));
					String phone = uri.getQueryParameter("phone");
					INetResponse observer = new INetResponse() {

						@Override
						public final void onResponse(INetRequest request,
								JsonValue response) {
							Methods.checkResponse(request, (JsonObject) response);

						}
					};
					ServiceProvider.joinGroup(observer, groupId, operatorId, type,
							linkId, phone);
					} catch (NumberFormatException e) {
					}
				}
			}

			// The fragment is closed whether or not the join request was sent.
			this.fragment.getHostActivity().popFragment();
		} else {
			// For ordinary links the URL is remembered, the nav bar hidden, the progress bar shown
			// and the title taken; returning false then lets the WebView load the URL itself.
			this.fragment.currentUrl = url;

			if (url.equals(lastUrl)) {
				new StringBuilder(
						"shouldOverrideUrlLoading() Send to View LoadURl Duplicate:")
						.append(url);
			}

			lastUrl = url;
			this.fragment.contentView.findViewById(R.id.nav).setVisibility(View.GONE);
			if (this.fragment.hasProgressBar()) {
				this.fragment.showProgressBar();
			}
			String pageTitle = view.getTitle();

			if (!TextUtils.isEmpty(pageTitle)) {
				this.fragment.setTitle(pageTitle);
			}

			String title = view.getTitle();
			if (!TextUtils.isEmpty(title)) this.fragment.setTitle(title);

			return false;
		}

		return true;
	}
}
