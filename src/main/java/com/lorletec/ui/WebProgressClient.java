/*
 * Feeds loading progress into the activity's loading indicator and puts each page title into the
 * activity's title bar.
 */
package com.lorletec.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorletec.AppActivity;

/**
 * Updates the loading indicator and the title bar of the hosting AppActivity while a page loads.
 */
public final class WebProgressClient extends WebChromeClient {
	private AppActivity activity;
	private AppActivity.LoadingIndicator progress;

	public WebProgressClient(AppActivity activity, AppActivity.LoadingIndicator progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		if (progress != null) {
			progress.setProgress(newProgress);
			// Visibility only changes above 50 percent. It stays visible from 51 to 99 and is
			// hidden at 100, while lower values leave it as it was.
			if (newProgress > 50) {
				progress.setVisibility(newProgress >= 100 ? View.INVISIBLE : View.VISIBLE);
			}
		}
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (this.activity != null) {
			this.activity.titleBar.setTitle(title);
		}
	}
}
