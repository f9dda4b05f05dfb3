/*
 * Horizontal slide animations for views, running between a view's left edge and the portrait
 * screen width held in Variables.screenWidthForPortrait, with no vertical movement. The public
 * methods take a list and filter it: slide-out animates only visible views, slide-in only views
 * that are not visible, and null entries are skipped. Each animation is attached with
 * setAnimation, so it starts on the view's next draw. Visibility is left for the caller to change.
 */
package com.meltavex.mini.android.live;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class AnimationUtil {

	/**
	 * Single-view form of the slide-out used by slideOutVisibleViews, without the visibility
	 * check.
	 */
	private static void slideOutToRight(final View view) {
		int viewLeft = view.getLeft();
		int screenWidthForPortrait = Variables.screenWidthForPortrait;
		TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE,
				viewLeft, Animation.ABSOLUTE, screenWidthForPortrait,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		// Duration is the travel distance divided by 10 in integer math: left 40 and width 1080
		// give 1040 / 10 = 104 ms, and a view already at the screen width gets 0 ms.
		ta.setDuration(Math.abs(viewLeft - screenWidthForPortrait) / 10);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationStart(Animation animation) {
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationEnd(Animation animation) {
				// Clearing on end detaches the animation so it is not kept on the view after it
				// completes.
				view.clearAnimation();
			}

		});
		// Clearing first cancels any slide still running, so the new one replaces it rather than
		// overlapping it.
		view.clearAnimation();
		view.setAnimation(ta);
	}

	/**
	 * Mirror of slideOutToRight: starts at the screen width and ends at the view's left edge.
	 */
	private static void slideInFromRight(final View view) {
		int screenWidthForPortrait = Variables.screenWidthForPortrait;
		int viewLeft = view.getLeft();
		TranslateAnimation ta = new TranslateAnimation(Animation.ABSOLUTE,
				screenWidthForPortrait, Animation.ABSOLUTE, viewLeft,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		ta.setDuration(Math.abs(screenWidthForPortrait - viewLeft) / 10);
		ta.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationStart(Animation animation) {
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationEnd(Animation animation) {
				view.clearAnimation();
			}

		});
		view.clearAnimation();
		view.setAnimation(ta);
	}

	public static void slideOutVisibleViews(List<? extends View> viewList) {
		for (final View view : viewList) {
			// Views that are already hidden are not slid out again.
			if (view != null && view.getVisibility() == View.VISIBLE) {
				int viewLeft = view.getLeft();
				int screenWidthForPortrait = Variables.screenWidthForPortrait;
				TranslateAnimation ta = new TranslateAnimation(
						Animation.ABSOLUTE, viewLeft, Animation.ABSOLUTE,
						screenWidthForPortrait, Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f);
				ta.setDuration(Math.abs(viewLeft - screenWidthForPortrait) / 10);
				ta.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public final void onAnimationStart(Animation animation) {
					}

					@Override
					public final void onAnimationRepeat(Animation animation) {
					}

					@Override
					public final void onAnimationEnd(Animation animation) {
						view.clearAnimation();
					}

				});
				view.clearAnimation();
				view.setAnimation(ta);
			}
		}
	}

	public static void slideInHiddenViews(List<? extends View> viewList) {
		for (final View view : viewList) {
			// Visible views are left untouched, and this method does not change visibility itself.
			if (view != null && view.getVisibility() != View.VISIBLE) {
				int screenWidthForPortrait = Variables.screenWidthForPortrait;
				int viewLeft = view.getLeft();
				TranslateAnimation ta = new TranslateAnimation(
						Animation.ABSOLUTE, screenWidthForPortrait,
						Animation.ABSOLUTE, viewLeft, Animation.ABSOLUTE, 0.0f,
						Animation.ABSOLUTE, 0.0f);
				ta.setDuration(Math.abs(screenWidthForPortrait - viewLeft) / 10);
				ta.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public final void onAnimationStart(Animation animation) {
					}

					@Override
					public final void onAnimationRepeat(Animation animation) {
					}

					@Override
					public final void onAnimationEnd(Animation animation) {
						view.clearAnimation();
					}

				});
				view.clearAnimation();
				view.setAnimation(ta);
			}
		}
	}
}
