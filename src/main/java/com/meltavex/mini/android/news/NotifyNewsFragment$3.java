/*
 * Click listener for the title bar back button, which closes the page through the overridden
 * finish().
 */
package com.meltavex.mini.android.news;

import android.view.View;

class NotifyNewsFragment$3 implements View.OnClickListener {
	private NotifyNewsFragment fragment;

	NotifyNewsFragment$3(NotifyNewsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
