/*
 * Self-reposting animation that slides the header's top padding from a start value to an end
 * value, eased by a decelerate interpolator. setHeaderState builds one, calls start() for the
 * range and time and setCallback() for what follows, then posts it. Each run sets the eased
 * padding and posts itself again on the header until the time is used up. The last run sets the
 * final padding and posts the callback on the list.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.view.animation.DecelerateInterpolator;

import com.meltavex.mini.android.base.RenrenApplication;
import android.content.Context;

class MultiColumnListView$UpdateSuccessAnimationRunnable implements Runnable {
	private int startPadding, endPadding;
	Runnable callback;
	private int mDuration;
	private int mTargetState;
	private MultiColumnListView listView;
	private boolean started;
	private long mStartTime;
	private DecelerateInterpolator interpolator;

	private MultiColumnListView$UpdateSuccessAnimationRunnable(
			MultiColumnListView listView) {
		this.listView = listView;
		interpolator = new DecelerateInterpolator(1.0F);
	}

	MultiColumnListView$UpdateSuccessAnimationRunnable(
			MultiColumnListView listView, byte paramByte) {
		this(listView);
	}

	private static void onStartAnimation() {
	}

	private static void onEndAnimation() {
	}

	public final void setCallback(Runnable callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// The clock starts on the first run rather than in start(), so time spent waiting in the
		// queue is not counted.
		if (!this.started) {
			this.mStartTime = System.currentTimeMillis();
			this.started = true;
		}

		long l1 = System.currentTimeMillis();
		long l2 = l1 - this.mStartTime;

		if (l2 < this.mDuration) {
			float f1 = (float) l2 / this.mDuration;
			float f2 = this.interpolator.getInterpolation(f1);
			if (this.mTargetState == 3) {
				int currentState = this.listView.mCurrentState;
			}
			if ((this.mTargetState == 6)
					&& (this.listView.mCurrentState != 5)) {
				this.listView.prefs = RenrenApplication.getContext()
						.getSharedPreferences("CorrectThemeSetting", Context.MODE_PRIVATE);

				this.listView.themeName = this.listView.prefs.getString("ThemeName",
								"com.meltavex.mini.android");
				if (this.listView.themeName
						.equals("com.meltavex.mini.android")) {
				} else {
					this.listView.themeName
							.equals("com.meltavex.mini.android");
				}
			}

			// Example: start 40, end 100, eased fraction 0.5 gives 40 - (int)(-60 * 0.5) = 70.
			if (f2 != 0.0F) {
				this.listView.headerView
						.setPadding(
								0,
								this.startPadding
										- ((int) ((float) (this.startPadding - this.endPadding) * f2)),
								0, 0);
			}
			this.listView.headerView.post(this);
		} else {

			this.listView.headerView.setPadding(0, this.endPadding, 0, 0);
			if (this.callback != null)
				this.listView.post(this.callback);
		}
	}

	public final void start(int startPadding, int endPadding,
			int targetState, int duration) {
		this.startPadding = startPadding;
		this.endPadding = endPadding;
		// Duration scales with the distance relative to headerHeight and is capped at the given
		// value. Example: moving 30 px with headerHeight 60 and duration 500 gives 250 ms.
		// headerHeight is the divisor, so it must not be 0.
		this.mDuration = (Math.abs(this.startPadding - this.endPadding)
				* duration / this.listView.headerHeight);

		if (this.mDuration > duration) {
			this.mDuration = duration;
		}

		this.mTargetState = targetState;
	}
}
