/*
 * A list view that passes mostly horizontal drags to its children instead of intercepting them. It
 * records the item under the finger when a gesture ends and ignores small height changes. Touch
 * positions are tracked in raw screen coordinates between move events.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

public class NewsFeedScrollOverListView extends ScrollOverListView {

	private float lastX = 0;
	private float lastY = 0;
	public int position;

	/**
	 * Height change in pixels below which size changes are ignored, read from a dimension resource
	 * when the view is created.
	 */
	private float minSizeDelta = RenrenApplication.getContext().getResources()
			.getDimension(2131165729);

	// 距离, flag: 1 --> 横向 , flag: 2 --> 竖向
	private float getMoveDistance(MotionEvent event, int flag) {
		float dis = 0;
		float curX = 0;
		float curY = 0;

		// Absolute distance on one axis since the last stored point, which is then updated, so
		// each call measures only the step since the previous move.
		if (flag == 1) {
			curX = event.getRawX();
			dis = curX - lastX;
			lastX = event.getRawX();
		} else {
			curY = event.getRawY();
			dis = curY - lastY;
			lastY = event.getRawY();
		}

		return Math.abs(dis);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		final int action = MotionEventCompat.getActionMasked(ev);

		switch (action) {

			case MotionEvent.ACTION_DOWN: {
				// Raw screen coordinates, matching what getMoveDistance compares against.
				lastX = (int) ev.getRawX();
				lastY = (int) ev.getRawY();
				break;
			}

			case MotionEvent.ACTION_UP:

			case MotionEvent.ACTION_CANCEL: {
				lastX = -1;
				lastY = -1;
				// 记录手指抬起或取消时所在的条目位置
				this.position = pointToPosition((int) ev.getX(), (int) ev.getY());
				Methods.log("dispatchTouchEvent " + this.position);
				break;
			}

			// Both distance calls update the stored point for their own axis, so each move
			// compares the horizontal and vertical steps since the last move.
			case MotionEvent.ACTION_MOVE: {
				// 竖向距离大于横向距离时交给父类处理，否则不拦截
				if (getMoveDistance(ev, 1) < getMoveDistance(ev, 2)) {
					return super.onInterceptTouchEvent(ev);
				}else{
					return false;
				}
			}
			default: {
				break;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only height changes larger than minSizeDelta reach the superclass; width-only changes
		// and smaller height changes are dropped.
		if (Math.abs(oldh - h) > minSizeDelta) {
			super.onSizeChanged(w, h, oldw, oldh);
		}

	}

	public NewsFeedScrollOverListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewsFeedScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public NewsFeedScrollOverListView(Context context) {
		super(context);

	}
}
