/*
 * Tracks which of seven tips are shown and switches each tip view's visibility on the UI thread.
 * Each show or hide method first sets its flag on the caller's thread, then posts a Runnable
 * through the activity's runOnUiThread to change the view. tip1 to tip5 are static flags, shared
 * by every instance; tip6 and tip7 belong to one instance. hasVisibleTip reads all seven flags.
 * The public constructor stores the news feed list used by addHeaderView, while the private one
 * stores the list used by addHeaderTip.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.view.NewsFeedScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView;

public class HorTipsManager {
	private String TAG;

	/**
	 * Static, so a show or hide through any manager changes what hasVisibleTip reports on every
	 * other manager.
	 */
	public static boolean tip1Visible;
	public static boolean tip2Visible;
	public static boolean tip3Visible;
	public static boolean tip4Visible;
	public static boolean tip5Visible;
	/**
	 * Per-instance flags that start false for each new manager.
	 */
	public boolean tip6Visible = false;
	public boolean tip7Visible = false;

	private ScrollOverListView overListView;
	private NewsFeedScrollOverListView feedListView;
	private Activity mActivity;

	/**
	 * Only overListView is set here; feedListView, which addHeaderView needs, stays null.
	 */
	private HorTipsManager(ScrollOverListView scrollOverListView,
			Activity activity) {
		this.overListView = scrollOverListView;
		this.mActivity = activity;
	}

	/**
	 * Only feedListView is set here; overListView, which addHeaderTip uses, stays null.
	 */
	public HorTipsManager(NewsFeedScrollOverListView scrollOverListView,
			Activity activity) {
		this.feedListView = scrollOverListView;
		this.mActivity = activity;
	}

	/**
	 * 隐藏tip7
	 */
	private void hideTip7(final View tipView) {
		// The flag changes at once on the calling thread, so hasVisibleTip can return false before
		// the posted Runnable has actually hidden the view.
		tip7Visible = false;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// A null view is ignored, and only a VISIBLE view is set to GONE; an INVISIBLE
				// view is left as it is.
				if (tipView != null
						&& tipView.getVisibility() == View.VISIBLE) {
					tipView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 在列表头部添加tip
	 * 
	 * @param tipView
	 */
	private void addHeaderTip(View tipView) {
		this.overListView.addHeaderView(tipView);
	}

	/**
	 * 显示tip _1
	 */
	private void showTip1(final View tipView) {
		tip1Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only a GONE view is made visible; an INVISIBLE view stays hidden even though
				// tip1Visible is now true.
				if (tipView != null && tipView.getVisibility() == View.GONE) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 显示tip2
	 */
	private void showTip2(final View tipView) {
		tip2Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null && tipView.getVisibility() == View.GONE) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 显示tip3
	 * 
	 * @param tipView
	 */
	private void showTip3(final View tipView) {
		tip3Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Unlike showTip1 and showTip2, there is no GONE check: any non-null view is
				// forced to VISIBLE.
				if (tipView != null) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 显示tip4
	 */
	private void showTip4(final View tipView) {
		tip4Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 显示tip7
	 */
	private void showTip7(final View tipView) {
		tip7Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 显示tip5
	 */
	public final void showTip5(final View tipView) {
		tip5Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 隐藏tip5
	 */
	public final void hideTip5(final View tipView) {
		tip5Visible = false;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
					tipView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 显示tip6
	 */
	public final void showTip6(final View tipView) {
		tip6Visible = true;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null) {
					tipView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * 隐藏tip6
	 */
	public final void hideTip6(final View tipView) {
		tip6Visible = false;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
					tipView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 在新鲜事列表头部添加提示条
	 * 
	 * @param tipView
	 */
	public final void addHeaderView(View tipView) {
		this.feedListView.addHeaderView(tipView);
	}

	/**
	 * 隐藏tip1
	 */
	public final void hideTip1(final View tipView) {
		tip1Visible = false;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
					tipView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 隐藏tip2
	 */
	public final void hideTip2(final View tipView) {
		tip2Visible = false;
		this.mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
					tipView.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * 隐藏tip3和tip4
	 */
	public final void hideTips3And4(final View tipView) {
		// One view stands for both tips, so both flags are cleared together.
		tip3Visible = false;
		tip4Visible = false;
		this.mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (tipView != null && tipView.getVisibility() == View.VISIBLE) {
					tipView.setVisibility(View.GONE);
				}
			}
		});
	}

	public final boolean hasVisibleTip() {
		// True when any one flag is set; it combines the shared static flags with this instance's
		// tip6 and tip7.
		return tip1Visible || tip2Visible || tip3Visible || tip4Visible
				|| tip5Visible || tip6Visible || tip7Visible;
	}
}
