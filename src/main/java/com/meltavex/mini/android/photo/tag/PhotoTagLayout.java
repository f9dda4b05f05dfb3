/*
 * Relative layout that infers soft keyboard state from changes in its own height in onSizeChanged
 * and reports them to one registered listener.
 */
package com.meltavex.mini.android.photo.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 在根布局中添加软键盘监听
 */
public class PhotoTagLayout extends RelativeLayout {
	private String TAG;
	/**
	 * Updated only while a listener is set, since onSizeChanged skips every check without one.
	 */
	private boolean keyboardVisible;
	private PhotoTagLayout$OnSoftInputOpenListener softInputOpenListener;

	public PhotoTagLayout(Context context) {
		super(context);
	}

	public PhotoTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoTagLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final boolean isKeyboardVisible() {
		return keyboardVisible;
	}

	/**
	 * 监听软键盘
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (softInputOpenListener != null) {
			// A shrink of less than 240 pixels while the keyboard is shown counts as a keyboard
			// resize; going from 1100 to 1000 reports 100, the change, not the full keyboard
			// height.
			if (h < oldh && keyboardVisible) {
				final int heightDiff = oldh - h;
				if (heightDiff < 240) {
					softInputOpenListener.onKeyboardHeightChanged(heightDiff);
				}
			}
			// A shrink of more than 240 means opened and growth of more than 240 means closed;
			// going from 1800 to 1100 reports a keyboard height of 700.
			if (h + 240 < oldh) {
				keyboardVisible = true;
				softInputOpenListener.onKeyboardOpened(oldh - h);
				// Keyboardy is open
			} else if (h - 240 > oldh) {
				keyboardVisible = false;
				softInputOpenListener.onKeyboardClosed();
			}
		}
	}

	public void setOnSoftInputOpenListener(PhotoTagLayout$OnSoftInputOpenListener listener) {
		this.softInputOpenListener = listener;
	}
}
