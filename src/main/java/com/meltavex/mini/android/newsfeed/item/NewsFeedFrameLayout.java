/*
 * Drags whichever view this listener is attached to so that it follows the finger, and saves that
 * view's final left and top in shared preferences when the finger lifts. ACTION_DOWN must come
 * first. It seeds the last-touch point that each ACTION_MOVE turns into a delta, and the
 * mLeft/mTop that ACTION_UP writes. Each move places the view directly with layout(). The view is
 * kept within the portrait screen width and above a 112dp band at the bottom of the portrait
 * screen height.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;

public class NewsFeedFrameLayout extends FrameLayout implements View.OnTouchListener {
	/**
	 * Preference keys for the saved top and left pixel offsets; savePosition and ACTION_UP write
	 * the same pair.
	 */
	private static final String REFRESH_TOP_KEY = "refresh_top";
	private static final String REFRESH_LEFT_KEY = "refresh_left";
	@SuppressWarnings("unused")
	private int lastTouchY;
	private int lastTouchX;
	private int mLeft;
	private int mTop;
	private int downTouchX;
	private int downTouchY;

	private NewsFeedFrameLayout$OnClickListener clickListener = null;

	public NewsFeedFrameLayout(Context context) {
		super(context);
	}

	public NewsFeedFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsFeedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void savePosition() {
		SharedPrefHelper.saveInt(REFRESH_LEFT_KEY, mLeft,
				RenrenApplication.getContext());
		SharedPrefHelper.saveInt(REFRESH_TOP_KEY, mTop,
				RenrenApplication.getContext());
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r,
			int b) {
		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * Acts on the view passed in as v, not necessarily this layout, and returns true for every
	 * action so that the later MOVE and UP events of the gesture keep arriving.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because view-relative coordinates would shift as the
			// view itself moves under the finger.
			lastTouchX = (int) event.getRawX();
			lastTouchY = (int) event.getRawY();

			downTouchX = (int) event.getRawX();
			downTouchY = (int) event.getRawY();
			// Seeds the saved position from the view's current bounds, so a tap with no move
			// stores where the view already is.
			mLeft = v.getLeft();
			mTop = v.getTop();
			break;
		case MotionEvent.ACTION_UP:
			// Update pixel value
			SharedPrefHelper.saveInt(REFRESH_LEFT_KEY, mLeft,
					RenrenApplication.getContext());
			SharedPrefHelper.saveInt(REFRESH_TOP_KEY, mTop,
					RenrenApplication.getContext());

			// the distance moved since ACTION_DOWN is measured, but triggers nothing
			if (Math.abs((int) event.getRawX() - downTouchX) > 6
					|| Math.abs((int) event.getRawY() - downTouchY) > 6) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// The delta is taken since the previous event, not since ACTION_DOWN, and lastTouchX/Y
			// are reset after each layout.
			int dx = (int) event.getRawX() - lastTouchX;
			int dy = (int) event.getRawY() - lastTouchY;

			// Despite the names, b holds the new top edge and t the new bottom edge, matching the
			// (left, top, right, bottom) order passed to layout().
			int l = v.getLeft() + dx;
			int b = v.getTop() + dy;

			int r = v.getRight() + dx;
			int t = v.getBottom() + dy;

			// 下面判断移动是否超出屏幕
			if (l < 0) {
				l = 0;
				r = l + v.getWidth();
			}
			// Clamps the right edge to the portrait screen width and keeps the width. For example,
			// with a 1080px screen and a 200px view, r = 1100 becomes 1080 and l becomes 880.
			if (r > Variables.screenWidthForPortrait) {
				r = Variables.screenWidthForPortrait;
				l = r - v.getWidth();
			}
			if (b < 0) {
				b = 0;
				t = b + v.getHeight();
			}
			// The bottom edge may not go below the portrait screen height minus 112dp. When it
			// does, it is pinned there and the top is pulled up by the view's height.
			int bottomMargin = Methods.dpToPx(112);
			if (t >= (Variables.screenHeightForPortrait - bottomMargin)) {
				t = Variables.screenHeightForPortrait - bottomMargin;
				b = t - v.getHeight();
			}
			v.layout(l, b, r, t);
			// Records the clamped top-left so that ACTION_UP saves the on-screen position rather
			// than the raw, unclamped one.
			mLeft = l;
			mTop = b;
			// 记录触摸点坐标
			lastTouchX = (int) event.getRawX();
			lastTouchY = (int) event.getRawY();
			break;

		default:
			break;
		}
		return true;

	}

}
