/*
 * Tracks soft keyboard and orientation changes from layout passes. The constructor registers the
 * object on the root view's tree observer. Each pass measures the visible window frame and the
 * root height and then classifies the pass in handleLayoutChange. That method compares against a
 * stored baseline height and the previous pass, notifies keyBoardShowListener and the listener
 * list, and then saves the current values for the next pass.
 */
package com.meltavex.mini.android.live.switchOrientation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class OnInputLayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private static final String TAG = "OnInputLayoutChangeListener";
	private View rootView;
	private int lastRectHeight;
	/**
	 * This is the baseline visible height: the first measured height, reset on each rotation. Show
	 * and hide are judged against it.
	 */
	private int rectHeight;
	private int decorHeight;
	private int decorWidth;

	private OnInputLayoutChangeListener$InterfaceList listeners = new OnInputLayoutChangeListener$InterfaceList(this);
	private int measuredHeight;
	private int rectWidth;
	private int measuredWidth;
	private boolean portrait = true;
	private boolean wasPortrait;
	private OnKeyBoardShowListener keyBoardShowListener;

	/**
	 * 构造函数
	 * @param view 根视图
	 */
	public OnInputLayoutChangeListener(View view) {
		rootView = view;
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private void handleLayoutChange(int rectH, int rectW, int decorH, boolean isPortrait) {
		// The first pass only records the baseline and fires nothing.
		if (this.rectHeight == 0) {
			this.rectHeight = rectH;
		} else if (isPortrait == wasPortrait) { //屏幕方向相同
			// For example, with a baseline of 1800, a previous height of 1800 and a current height
			// of 1100, showResult gets 700. decorHeight is 0 until landscape is entered, so before
			// then onSoftInputShown fires only for a zero-height root. A further shrink from 1100
			// to 1000 fires nothing, because the previous height is no longer the baseline.
			if (rectH < lastRectHeight && lastRectHeight == this.rectHeight && rectW == this.rectWidth) { //显示输入法
				if (keyBoardShowListener != null) {
					keyBoardShowListener.showResult(this.rectHeight - rectH, true);
				}
				if (listeners != null) {
					if (decorH == decorHeight) {
						listeners.onSoftInputShown();
					} else {
						listeners.onSoftInputHeightChanged(this.rectHeight - rectH);
					}
				}
			}
			else if (rectH > lastRectHeight && rectH == this.rectHeight && rectW == this.rectWidth) { //隐藏输入法
				if (keyBoardShowListener != null) {
					keyBoardShowListener.showResult(0, false);
				}
				if (listeners != null) {
					if (decorH == decorHeight)
						listeners.onSoftInputHidden();
					else
						listeners.onDecorResizedOnHide();
				}
			}
		} else { //屏幕发生旋转
			// On rotation the current height becomes the new baseline, even if the keyboard is
			// open at that moment.
			if (isPortrait) { //到竖屏
				portrait = true;
				rectHeight = rectH;
				if (listeners != null) {
					listeners.onPortraitEntered();
				}
			} else { //到横屏
				portrait = false;
				this.rectHeight = rectH;
				decorHeight = decorH;    //只在此处初始化 decorHeight
				if (listeners != null) {
					listeners.onLandscapeEntered();
				}
			}
		}
		// These run on every pass, including the first and rotations, so the next pass compares
		// against this one.
		lastRectHeight = rectH;
		wasPortrait = isPortrait;
		rectWidth = rectW;
	}

	/**
	 * Returns the flag updated only on rotation, not a fresh measurement.
	 */
	private boolean isPortrait() {
		return portrait;
	}

	/**
	 * 添加输入法变化监听器
	 * @param listener listener
	 */
	public final void addListener(OnSoftInputWithDifferListener listener) {
		listeners.add(listener);
	}

	public final void setOnKeyBoardShowListener(OnKeyBoardShowListener listener) {
		keyBoardShowListener = listener;
	}

	@Override
	public void onGlobalLayout() {
		//获取view窗度（实际可视范围）
		Rect rect = new Rect();
		rootView.getWindowVisibleDisplayFrame(rect);
		// The visible frame leaves out the part of the window covered by the keyboard, so its
		// height shrinks when the keyboard shows.
		int rectH = rect.bottom - rect.top;
		int rectW = rect.right - rect.left;

		int decorH = rootView.getHeight();
		// A square root view counts as landscape.
		boolean newOri = rootView.getMeasuredHeight() > rootView.getMeasuredWidth();

		handleLayoutChange(rectH, rectW, decorH, newOri);
	}
}
