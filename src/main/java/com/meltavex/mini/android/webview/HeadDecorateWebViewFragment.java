/*
 * WebView fragment whose title bar has a back button and a close button, each wired to a listener
 * class in this package. openUrl passes the title and URL as "titleMiddle" and "url" arguments to
 * BaseActivity.startFragmentInContext. The back button walks the WebView history before leaving;
 * the close button leaves at once.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.view.SelectorImageView;

/**
 * 标题栏带返回和关闭按钮的 WebView 页面
 * 
 */
public class HeadDecorateWebViewFragment extends BaseWebViewFragment {

	/**
	 * Builds the same arguments as openUrl.
	 */
	private static void openPageWithFlag(Context context, String title,
			String url, boolean needBackButton) {
		Bundle bundle = new Bundle();
		bundle.putString("titleMiddle", title);
		bundle.putString("url", url);
		BaseActivity.startFragmentInContext(context,
				HeadDecorateWebViewFragment.class, bundle);
	}

	public static void openUrl(Context context, String title, String url) {
		Bundle bundle = new Bundle();
		bundle.putString("titleMiddle", title);
		bundle.putString("url", url);
		BaseActivity.startFragmentInContext(context,
				HeadDecorateWebViewFragment.class, bundle);
	}

	@Override
	protected final View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return super.createContentView(inflater, container,
				savedInstanceState);
	}

	@Override
	public final View createCenterView(Context context, ViewGroup container) {
		// The title bar is inflated once and cached in titleBarView, so later calls return the
		// same view and listeners.
		if (titleBarView == null) {
			LayoutInflater inflater = (LayoutInflater) RenrenApplication
					.getContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			titleBarView = inflater.inflate(
					R.layout.fragment_terminal_title_bar, null);

			backButton = (ImageView) titleBarView
					.findViewById(R.id.back_button);
			backButton.setOnClickListener(new HeadDecorateWebViewFragment$1(this));

			closeButton = (SelectorImageView) titleBarView
					.findViewById(R.id.close_button);
			// Visibility is set from the history at inflation time: the close button shows only
			// when the WebView exists and can go back.
			closeButton
					.setVisibility((webView != null) && webView.canGoBack() ? View.VISIBLE
							: View.GONE);
			closeButton.setOnClickListener(new HeadDecorateWebViewFragment$2(this));
		}
		return titleBarView;
	}

}
