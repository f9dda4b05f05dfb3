/*
 * Drives the states of a pull-to-refresh header: showLoading hides an ImageView and shows a
 * ProgressBar, the pull and release methods restart the image's animation, each of these sets a
 * TextView to a resource string looked up by numeric id through the application context, and
 * triggerRefresh forwards to a RefreshEventListener's onRefresh.
 */
package com.meltavex.mini.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;

public class RefreshHeader {
	public final void showLoading() {
		((TextView) null).setText(RenrenApplication.getContext().getResources()
				.getString(2131100374));
		((ImageView) null).clearAnimation();
		((ImageView) null).setVisibility(View.GONE);

		((ProgressBar) null).setVisibility(View.VISIBLE);
	}

	public final void showPullToRefresh() {
		((ImageView) null).clearAnimation();
		((ImageView) null).startAnimation(null);

		((TextView) null).setText(RenrenApplication.getContext().getResources()
				.getString(2131100372));

	}

	public final void showReleaseToRefresh() {
		((ImageView) null).clearAnimation();
		((ImageView) null).startAnimation(null);

		((TextView) null).setText(RenrenApplication.getContext().getResources()
				.getString(2131100373));
	}

	public final void triggerRefresh() {
		((RefreshEventListener) null).onRefresh();
	}

}
