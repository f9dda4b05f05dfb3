/*
 * A Button that drops its pressed state once a touch moves beyond a slop distance from where it
 * went down.
 */
package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class TouchEventCancellableButton extends Button {
	private int downX;
	private int downY;
	/**
	 * Six density-independent pixels rounded to the nearest pixel, e.g. density 2.0 gives 12.5,
	 * truncated to 12.
	 */
	private int touchSlop = (int) (6.0f * (getResources().getDisplayMetrics().density) + 0.5);
public TouchEventCancellableButton(Context context) {
 this(context, null);
}
public TouchEventCancellableButton(Context context, AttributeSet attrs) {
 super(context, attrs);
}
@Override
public boolean onTouchEvent(MotionEvent event) {
	boolean result = super.onTouchEvent(event);
	int action = event.getAction();
	switch (action) {
		case MotionEvent.ACTION_DOWN:
			downX = (int)event.getX();
			downY = (int)event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Returns false after the base handling has already run.
			if (Math.abs(downX - event.getX()) > touchSlop || Math.abs(downY - event.getY()) > touchSlop) {
				setPressed(false);
				return false;
			}
			break;
	}
 return result;
}
}
