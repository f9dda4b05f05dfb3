/*
 * Web page fragment for the crowdfunding site that puts its own title bar, back-key handling and
 * start URL on top of InnerWebViewFragment. The static show helpers wrap a target URL in the
 * transfer URL and launch this class through TerminalIAcitvity; initUrl then picks that wrapped
 * "url" argument or, without one, the dream site with the user token as sid. Leaving the page, by
 * the back key or the confirm button, closes it and opens the desktop activity.
 */
package com.meltavex.mini.android.webview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.ConstantUrls;

import java.net.URLEncoder;

public class CrowdFundingWebViewFragment extends InnerWebViewFragment {

	private static String INVITOR_URL = "http://dream.app-host.example/invite/invitor";
	private static String DREAM_URL = "https://dream.app-host.example";
	private ImageView titleImage;
	private Dialog dialog;

	// titleMiddle, url
	private static void showWithUrl(Context context, String url) {
		new StringBuilder("InnerWebViewFragment.show(), url:").append(url);

		// Example: a url of "a/b?c=1" becomes transferUrl + "/?src=a%2Fb%3Fc%3D1", and the
		// unwrapped address is kept as originalUrl.
		Bundle bundle = new Bundle();
		bundle.putString("titleMiddle", RenrenApplication.getContext().getString(R.string.crowdfunding));
		bundle.putString("originalUrl", url);
		String encodedUrl = ConstantUrls.transferUrl + "/?src="+URLEncoder.encode(url);
		bundle.putString("url", encodedUrl);
		TerminalIAcitvity.startFragment(context, CrowdFundingWebViewFragment.class, bundle);
	}

	/**
	 * Builds the same three arguments as showWithUrl and launches the fragment the same way.
	 */
	private static void showWithBundle(Context context, String url, Bundle bundle) {
		new StringBuilder("InnerWebViewFragment.show(), url:").append(url);

		Bundle bundle1 = new Bundle();
		bundle1.putString("titleMiddle", RenrenApplication.getContext().getString(R.string.crowdfunding));
		bundle1.putString("originalUrl", url);
		String encodedUrl = ConstantUrls.transferUrl + "/?src="+URLEncoder.encode(url);
		bundle1.putString("url", encodedUrl);
		TerminalIAcitvity.startFragment(context, CrowdFundingWebViewFragment.class, bundle1);
	}

	/**
	 * Package-level route so the click listener class in this package can reach the private
	 * closeFragment.
	 */
	static void closeFragmentOf(CrowdFundingWebViewFragment fragment) {
		fragment.closeFragment();
	}
	
	/**
	 * 关闭当前Fragment
	 * 
	 */
	private void closeFragment() {
		getHostActivity().goBack();
	}

	@Override
	public final View createRightTitleView(Context context, ViewGroup container) {
		TextView rightButton = TitleBarUtils.createSelectorTextView(context, "确定");
		
		rightButton.setOnClickListener(new CrowdFundingWebViewFragment$1(this));
		
		
		return rightButton;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup container) {
	
		return null;
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Hides the soft keyboard first, then leaves the page and opens the desktop; returning
		// true keeps the host from handling back again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
			
			closeFragment();

			Intent intent = new Intent(getHostActivity(), NewDesktopActivity.class);
			intent.putExtra("autoLogin", false);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
				
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public final String getTitle() {
		return "众筹";
	}
	
	@Override
	protected final void initUrl() {
					// The final url is the non-empty "url" argument when there is one, else the
					// dream site with "?sid=" plus Variables.userToken; for example a null args
					// bundle gives DREAM_URL + "?sid=" + the token.
					String url1 = DREAM_URL+"?sid="+Variables.userToken;
					url = url1;
					if (args != null) {
						if (!TextUtils.isEmpty(args.getString("url"))) {
							
							String encodedUrl = args.getString("url");
							url1 = encodedUrl;
						}  else {
							
						
							url1 = DREAM_URL+"?sid="+Variables.userToken;
						}
					} else {
						url1 = DREAM_URL+"?sid="+Variables.userToken;
				}
					url = url1;
	}
}
