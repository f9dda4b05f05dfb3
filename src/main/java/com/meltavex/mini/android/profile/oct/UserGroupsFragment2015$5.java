/*
 * Click handler that opens the payment center web page in the host activity through the shared web
 * view fragment, with a fixed title and address.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

import com.meltavex.mini.android.webview.BaseWebViewFragment;

class UserGroupsFragment2015$5 implements View.OnClickListener {
	private UserGroupsFragment2015 fragment;

	UserGroupsFragment2015$5(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BaseWebViewFragment.openUrl(fragment.getHostActivity(), "支付中心", "https://pay.example/client/home?wc=2014113");
	}
}
