/*
 * Draws a vertical strip of letters evenly spaced over the view's height and reports touches on
 * it. setChars copies the letters to show, and onSizeChanged sets ready from where the view's
 * visible bottom edge lies on screen. Drawing and touch handling do nothing until ready is true. A
 * touch is mapped to a letter slot by its Y position, the background switches between the touched
 * and normal drawables, and the listener hears of slot changes.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Variables;

public class MyLetterListView extends View {

	// 右侧字母跳转
	private char[] letters = null;
	/**
	 * While false, dispatchTouchEvent returns false, so the touch is not consumed here.
	 */
	private boolean ready = false;

	/**
	 * Slot last reported to the listener; -1 after the finger lifts, so touching the same slot
	 * again reports it anew.
	 */
	private int lastIndex = -1;

	private MyLetterListView$OnTouchingLetterChangedListener onLetterChangedListener;

	public void setOnTouchingLetterChangedListener(
                MyLetterListView$OnTouchingLetterChangedListener onLetterChangedListener) {
		this.onLetterChangedListener = onLetterChangedListener;
	}

	private Paint paint = new Paint();

	private Context context;

	/**
	 * Resolved once, when the view is constructed, from the application's resources.
	 */
	private int color = RenrenApplication.getContext().getResources().getColor(
			R.color.international_blue);

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLetterListView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (!ready) {
			return false;
		}

		if (letters == null || letters.length == 0) {
			return true;
		}

		final int action = event.getAction();
		final float col = event.getY();
		final int oldChoose = lastIndex;
		final MyLetterListView$OnTouchingLetterChangedListener listener = onLetterChangedListener;
		// 触摸位置对应的字母下标，向下取整
		int c = (int) (col / getHeight() * letters.length);
		// The slot is the Y position scaled by the letter count and truncated: height 500, 25
		// letters and y 130 give 130 / 500 * 25 = 6.5, so slot 6.
		switch (action) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			setBackgroundResource(R.drawable.sidebar_background);
			c = -1;
			break;
		case MotionEvent.ACTION_DOWN:
			setBackgroundResource(R.drawable.sidebar_touched_background);
			// Only a slot different from the last one, strictly between the first and last index,
			// with a listener set, is reported and recorded; any other touch returns without
			// updating lastIndex or redrawing.
			if (oldChoose != c && listener != null && c > 0 && c < letters.length - 1) {
				listener.onLetterChanged(letters[c]);
				break;
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			if (oldChoose != c && listener != null && c > 0 && c < letters.length - 1) {
				listener.onLetterChanged(letters[c]);
				break;
			}
			return true;
		default:
			return true;
		}

		lastIndex = c;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!ready) {
			return;
		}

		if (letters == null || letters.length == 0) {
			return;
		}

		int height = getHeight();
		int width = getWidth();
		// Slots use integer division, and each letter is centred in its slot: height 500 and 25
		// letters give 20-pixel slots, so letter 3 has y 70 and, with upOffset 10, a baseline at
		// 60.
		int singleHeight = height / letters.length;
		for (int i = 0; i < letters.length; i++) {
			paint.setColor(color);
			paint.setTypeface(Typeface.DEFAULT_BOLD);
			paint.setAntiAlias(true);
			int upOffset = 10;
			

			// Portrait text size scales with screen density; landscape overrides it with a fixed 8
			// and a negative offset that moves the text down.
			paint.setTextSize(15 * Variables.density);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				paint.setTextSize(8);
				upOffset = -6;
			}

			float xPos = width / 2 - paint.measureText(String.valueOf(letters[i])) / 2;
			float yPos = singleHeight * i + singleHeight / 2; 
			canvas.drawText(String.valueOf(letters[i]), xPos, yPos - upOffset, paint);
			// The paint is reset after each letter, so colour, typeface and size are set again on
			// every pass.
			paint.reset();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		Rect r = new Rect();
		getGlobalVisibleRect(r);

		// Portrait compares the visible bottom with the portrait screen height minus 200
		// density-scaled pixels: height 1920 and density 3 give 1320, so a bottom of 1300 leaves
		// the bar not ready.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (r.bottom < Variables.screenHeightForPortrait - 200*Variables.density) {
				ready = false;
			} else {
				ready = true;
			}
		} else {
			if (r.bottom < Variables.screenWidthForPortrait - 100*Variables.density) {
				ready = false;
			} else {
				ready = true;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	// ****************************设置要显示的字母**************

	/**
	 * 将要显示的字母赋值给字符串
	 * 
	 * @param c
	 */
	public void setChars(char[] c) {
		// Null or empty input keeps the letters already set.
		if (c == null || c.length == 0) {
			return;
		}

		// The letters are copied, so later changes to the caller's array do not reach this view.
		letters = new char[c.length];
		for (int i = 0; i < c.length; i++) {
			letters[i] = c[i];
		}

		invalidate();
	}
}
