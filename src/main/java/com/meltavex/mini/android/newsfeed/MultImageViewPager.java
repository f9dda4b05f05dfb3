/*
 * ViewPager that claims clearly horizontal drags from its children and calls a jump listener when
 * the user drags left past the last page. Both touch methods share the last raw touch position and
 * a running horizontal total, which stops growing once it reaches the touch slop. Any action other
 * than down or move resets that state and the once-per-gesture jump flag.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.meltavex.mini.android.service.VarComponent;

public class MultImageViewPager extends ViewPager {

	private  static final boolean DEBUG = false;

	private static final String TAG = "MultImageViewPager";
	/**
	 * Jump listener
	 */
	private JumpListener jumpListener;

	/**
	 * Animate listener
	 */
	private AnimateListener animateListener;

	private boolean jumpTriggered = false;

	private float lastDownX;

	private float lastDownY;

	private float accumulatedDeltaX;

	/**
	 * Slop comes from VarComponent.getFallbackActivity() when the view is built, not from the
	 * view's own context.
	 */
	private float touchSlop = ViewConfiguration.get(VarComponent.getFallbackActivity())
			.getScaledTouchSlop();

	public MultImageViewPager(Context context) {
		super(context);
	}

	public MultImageViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (MotionEventCompat.getActionMasked(ev)) {
		case MotionEvent.ACTION_DOWN:
			lastDownX = ev.getRawX();
			lastDownY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getRawX() - lastDownX;
			float dy = ev.getRawY() - lastDownY;
			lastDownX = ev.getRawX();
			lastDownY = ev.getRawY();
			// Adding stops once the total reaches the slop; for example, with slop 16, moves of
			// -10 and -10 give -20, and later moves are not added.
			if (Math.abs(accumulatedDeltaX) < touchSlop) {
				accumulatedDeltaX += dx;
			}
			// The pager intercepts only when this move is more horizontal than vertical and the
			// total has reached the slop, so children keep vertical drags.
			if (Math.abs(dx) > Math.abs(dy)) {
				if (Math.abs(accumulatedDeltaX) >= touchSlop) {
					return true;
				}
			}
			break;
		default:
			// Reached on up, cancel and extra-pointer actions alike, since every other masked
			// action lands here.
			lastDownX = -1;
			lastDownY = -1;
			accumulatedDeltaX = 0;
			jumpTriggered = false;
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		try {
			switch (MotionEventCompat.getActionMasked(ev)) {
			case MotionEvent.ACTION_DOWN:
				lastDownX = ev.getRawX();
				lastDownY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getRawX() - lastDownX;
				float dy = ev.getRawY() - lastDownY;
				lastDownX = ev.getRawX();
				lastDownY = ev.getRawY();
				if (Math.abs(accumulatedDeltaX) < touchSlop) {
					accumulatedDeltaX += dx;
				}
				if (Math.abs(dx) > Math.abs(dy)) {
					// A negative total means the finger has moved left, toward the next page.
					if (accumulatedDeltaX < 0
							&& Math.abs(accumulatedDeltaX) >= touchSlop) {
						// Fires only on the last page and only once per gesture; returning true
						// keeps super from handling this move.
						if (!jumpTriggered
								&& jumpListener != null
								&& getCurrentItem() == getAdapter().getCount() - 1) {
							jumpTriggered = true;
							jumpListener.show();
							return true;
						}
						if (animateListener != null) {
							// The animate listener is not notified here.
							getCurrentItem();
							getAdapter().getCount();
						}
					}
				}
				break;
			default:
				lastDownX = -1;
				lastDownY = -1;
				accumulatedDeltaX = 0;
				jumpTriggered = false;
				break;
			}

			return super.onTouchEvent(ev);
		} catch (Exception e) {
				e.printStackTrace();
				return false;
		}
	}

	public void setAnimateListener(AnimateListener listener) {
		this.animateListener = listener;
	}

	public void setJumpListener(JumpListener jumpListener) {
		this.jumpListener = jumpListener;
	}

	/**
	 * Called once per gesture when a leftward drag passes the slop on the last page.
	 */
	public static interface JumpListener {
		void show();
	}

	public static interface AnimateListener {
		void onAnimateIn();

		void onAnimateOut();
	}
}
