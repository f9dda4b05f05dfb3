/*
 * Runnable that animates one property of ProfileScrollLinearLayout with a decelerating curve,
 * reposting itself on the view's message queue every frame until the duration has passed. Type 0
 * interpolates the top view's top padding and type 2 interpolates the content view's height. Type
 * 1 changes nothing and only keeps reposting while an operate listener is set. The clock starts on
 * the first run rather than at construction, so queue delay does not shorten the animation.
 */
package com.meltavex.mini.android.profile;

import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

// 动画相关
class ProfileScrollLinearLayout$ResizeData implements Runnable {
	private boolean mStarted;
	private int mType;
	private DecelerateInterpolator mInterpolator;
	private float mStart;
	private int mEnd;
	private long mStartTime;
	private int mDuration;
	private ProfileScrollLinearLayout mLayout;

	// 动画开始与结束

	ProfileScrollLinearLayout$ResizeData(ProfileScrollLinearLayout layout, float start, int end, int duration, int type) {
		mLayout = layout;
		mStarted = false;
		mType = 0;
		mInterpolator = new DecelerateInterpolator(1.0F);
		mStart = start;
		mEnd = end;
		mDuration = 300;
		mType = type;
	}

	@Override
	public void run() {
		if (mStarted) {
		} else {
			// The first frame stamps the start time, so elapsed is 0 on that frame.
			mStartTime = System.currentTimeMillis();
			mStarted = true;
		}
		long elapsed = System.currentTimeMillis() - mStartTime;
		if (elapsed < mDuration) {
			// Worked example: 150 ms into 300 gives an input of 0.5, and
			// DecelerateInterpolator(1.0) returns 1-(1-0.5)^2 = 0.75. A padding animation from
			// -100 to 0 then sets -100 + 100*0.75 = -25.
			float f = mInterpolator.getInterpolation((float) elapsed / mDuration);
			if (mType == 0) {
				mLayout.mTopView.setPadding(0,
						(int) (mStart + (mEnd - mStart) * f), 0, 0);
			} else {
				if (mType != 1) {
					if (mType == 2) {
						mLayout.mContentView
								.setLayoutParams(new LinearLayout.LayoutParams(
										mLayout.mContentView.getWidth(),
										(int) (mStart + (mEnd - mStart) * f)));
						mLayout.mContentView.post(this);
					}
					return;
				}
				if (mLayout.mOperateListener == null) {
					return;
				}
			}
			mLayout.mTopView.post(this);
		} else if (mType == 0) {
			// The last frame snaps exactly to mEnd, so truncation in the interpolated frames
			// leaves no gap.
			mLayout.mTopView.setPadding(0, mEnd, 0, 0);
		} else if (mType == 1) {
		} else if (mType == 2) {
			// The height animation finishes at the layout's mTargetHeight, not at mEnd.
			mLayout.mContentView
					.setLayoutParams(new LinearLayout.LayoutParams(
							mLayout.mContentView.getWidth(),
							mLayout.mTargetHeight));
		}
	}
}
