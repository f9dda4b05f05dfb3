/*
 * Hides the hosting fragment's progress bar once a page reports 80 percent loaded, so the page
 * shows before loading fully completes.
 */
package com.meltavex.mini.android.webview;

import android.webkit.WebView;

public class SchoolGrilsAndBoysWebViewFragment$SchoolBeautyWebChromClient extends
		BaseWebViewFragment.RenRenWebChromeClient {
	private SchoolGrilsAndBoysWebViewFragment fragment;

	public SchoolGrilsAndBoysWebViewFragment$SchoolBeautyWebChromClient(
			SchoolGrilsAndBoysWebViewFragment fragment) {
		// The qualified super call binds the fragment as the enclosing instance that the inner
		// superclass needs.
		fragment.super();
		this.fragment = fragment;
	}

	/*
	 * 进度条
	 */
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress >= 80) {
			if (this.fragment.hasProgressBar()) {
				this.fragment.dismissProgressBar();
			}
		}
	}
}
