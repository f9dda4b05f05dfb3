/*
 * Detects the soft keyboard appearing and disappearing by checking the window's visible frame and
 * the decor view height on each global layout pass. The constructor registers the instance with
 * the decor view's tree observer. When decor height and frame width are unchanged, a frame that
 * shrinks from its recorded full height counts as shown, and a return to that height counts as
 * hidden. A change in decor height resets the recorded full height. The result is kept in
 * softInputShown and reported to the optional listener.
 */
package com.meltavex.mini.android.profile;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftInputAndScreenOrientationChangeManager implements
		ViewTreeObserver.OnGlobalLayoutListener {
	private static final String TAG = "SoftInputAndScreenOrientationChangeManager";
	/**
	 * Frame height with no keyboard shown; 0 means no baseline has been recorded yet.
	 */
	private int rectHeight;
	private int prevRectHeight;
	private int prevRectWidth;

	private int decorHeight;
	/**
	 * Decor height recorded when the decor last shrank; listener calls are skipped while the
	 * current decor height equals it.
	 */
	private int baseDecorHeight;
	private int prevDecorHeight;
	private int initialRectHeight;

	private boolean softInputShown = false;

	private OnSoftInputWithDifferListener listener;

	private Activity mActivity;
	private View decorView;

	private int layoutState;

	public SoftInputAndScreenOrientationChangeManager(final Activity activity) {
		mActivity = activity;
		decorView = mActivity.getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	/**
	 * Applies the same state update as onGlobalLayout, using heights and a width measured by the
	 * caller.
	 */
	private void checkRectChange(int recentRectHeight, int recentRectWidth,
			int recentDecorHeight) {
		if (rectHeight == 0 || decorHeight == 0) {
			rectHeight = prevRectHeight = recentRectHeight;
			decorHeight = recentDecorHeight;
		} else {
			if (recentDecorHeight == prevDecorHeight) {
				if (recentRectHeight < prevRectHeight
						&& prevRectHeight == rectHeight
						&& recentRectWidth == prevRectWidth) {
					new StringBuilder("RectHeight:").append(recentRectHeight)
							.append(",DecorViewHeight:").append(recentDecorHeight);
					softInputShown = true;
					if (listener != null && recentDecorHeight != baseDecorHeight) {
						listener.onSoftInputShow();
					}
				}

				else if (recentRectHeight > prevRectHeight
						&& recentRectHeight == rectHeight
						&& recentRectWidth == prevRectWidth) {
					new StringBuilder("RectHeight:").append(recentRectHeight)
							.append(",DecorViewHeight:").append(recentDecorHeight);
					softInputShown = false;
					if (listener != null && recentDecorHeight != baseDecorHeight) {
						listener.onSoftInputHide();
					}
				}
			} else {
				if (recentDecorHeight > prevDecorHeight) {
					rectHeight = recentRectHeight;
					decorHeight = recentDecorHeight;
					OnSoftInputWithDifferListener currentListener = listener;
				} else if (recentDecorHeight < prevDecorHeight) {
					rectHeight = recentRectHeight;
					decorHeight = baseDecorHeight = recentDecorHeight;
				}
			}
			prevRectHeight = recentRectHeight;
		}
		prevDecorHeight = recentDecorHeight;
		prevRectWidth = recentRectWidth;
	}

	public final void setOnSoftInputListener(
			OnSoftInputWithDifferListener onSoftInputListener) {
		this.listener = onSoftInputListener;
	}

	public final boolean isSoftInputShown() {
		return softInputShown;
	}

	@Override
	public void onGlobalLayout() {
		Rect visibleRect = new Rect();
		decorView.getWindowVisibleDisplayFrame(visibleRect);
		// Size of the window area left visible, for example with the keyboard taking part of the
		// screen.
		int recentRectHeight = visibleRect.bottom - visibleRect.top;
		int recentRectWidth = visibleRect.right - visibleRect.left;
		int recentDecorHeight = decorView.getHeight();

		// First pass, or any pass while a stored height is 0: records the baseline and reports
		// nothing.
		if (rectHeight == 0 || decorHeight == 0) {
			rectHeight = prevRectHeight = recentRectHeight;
			decorHeight = recentDecorHeight;
		} else {
			if (recentDecorHeight == prevDecorHeight) {
				// Shown case: same width, frame smaller than on the last pass, and the last pass
				// was at full height. For example, full height 1800 followed by 1100 sets
				// softInputShown to true.
				if (recentRectHeight < prevRectHeight
						&& prevRectHeight == rectHeight
						&& recentRectWidth == prevRectWidth) {
					new StringBuilder("RectHeight:").append(recentRectHeight)
							.append(",DecorViewHeight:").append(recentDecorHeight);
					softInputShown = true;
					if (listener != null && recentDecorHeight != baseDecorHeight) {
						listener.onSoftInputShow();
					}
				}

				else if (recentRectHeight > prevRectHeight
						&& recentRectHeight == rectHeight
						&& recentRectWidth == prevRectWidth) {
					new StringBuilder("RectHeight:").append(recentRectHeight)
							.append(",DecorViewHeight:").append(recentDecorHeight);
					softInputShown = false;
					if (listener != null && recentDecorHeight != baseDecorHeight) {
						listener.onSoftInputHide();
					}
				}
			} else {
				// A taller decor takes the current frame height as the new full height.
				if (recentDecorHeight > prevDecorHeight) {
					rectHeight = recentRectHeight;
					decorHeight = recentDecorHeight;
					OnSoftInputWithDifferListener currentListener = listener;
				} else if (recentDecorHeight < prevDecorHeight) {
					rectHeight = recentRectHeight;
					decorHeight = baseDecorHeight = recentDecorHeight;
				}
			}
			// Updated only once a baseline exists; the decor height and width below are updated on
			// every pass.
			prevRectHeight = recentRectHeight;
		}
		prevDecorHeight = recentDecorHeight;
		prevRectWidth = recentRectWidth;
	}
}
