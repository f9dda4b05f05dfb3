/*
 * WebView fragment with a text button on the right of its title bar whose action depends on the
 * "fragment_type" argument. open packs the arguments, onCreate reads them back into fields, and
 * createRightView uses rightTitle and the type through LiveCarWebViewFragment$1.
 */
package com.meltavex.mini.android.webview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

public class LiveCarWebViewFragment extends BaseWebViewFragment {
	private TextView titleView;
	private String rightTitle;
	private String mUrl;
	String rightUrl;
	int fragmentType;
	private boolean resumed = false;

	public static void open(Context context, String url, String title, String rightUrl, boolean needTerminal,int type) {
		// A URL that WebProtocolDealUtil handles is not opened in this fragment.
		if (WebProtocolDealUtil.handleUrl(context, url)) {
			return;
		}
		Bundle args = new Bundle();
		// The title parameter becomes the right button text, not the page title.
		args.putString("right_title", title);
		args.putString("url", url);
		if (!TextUtils.isEmpty(rightUrl)){
			args.putString("right_url", rightUrl);
		}
		args.putInt("fragment_type", type);
		// needTerminal picks TerminalIAcitvity as host, otherwise the current context's fragment
		// host.
		if(needTerminal)
			TerminalIAcitvity.startFragment(context, LiveCarWebViewFragment.class, args);
		else
			BaseActivity.startFragmentInContext(context, LiveCarWebViewFragment.class, args);
	}

	@Override
	public final View createRightView(Context context, ViewGroup container) {

		titleView = TitleBarUtils.createSelectorTextView(context, rightTitle);

		titleView.setOnClickListener(new LiveCarWebViewFragment$1(this, context));
		return titleView;
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (args != null) {
			fragmentType = args.getInt("fragment_type");
			rightTitle = args.getString("right_title");
			args.getString("url");
			rightUrl = args.getString("right_url");
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// The first resume only sets the flag; each later one refreshes the page, so coming back
		// to this fragment reloads it.
		if (resumed) {
			refreshPage("");
		}
		resumed = true;
	}
}
