/*
 * Wraps one static PopupWindow shared by every instance. Each constructor dismisses any popup that
 * is showing and replaces it with a new one built on the anchor's context, whose touch interceptor
 * dismisses it on outside touches. A content view must be set before showing, because
 * applyPopupSettings throws without one; it then applies wrap-content size, focus, outside touch
 * and a background. showAtAnchor measures the content, centers it horizontally on the display and
 * places it above the anchor, or below it when there is no room above.
 */
package com.meltavex.mini.android.view;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;

/**
 * 
 * 一个通用类,可以弹出一个遮罩控件.
 */
public class CustomPopupWindow {
	/**
	 * A single PopupWindow is shared by every instance. It is rebuilt with each new
	 * instance's anchor context.
	 */
	protected static PopupWindow popupWindow;
	/**
	 * Set by setContentView(View), which also passes it straight to the shared popup.
	 */
	private View contentView;
	/**
	 * When null, applyPopupSettings uses an empty BitmapDrawable instead.
	 */
	private Drawable backgroundDrawable = null;
	protected final View anchorView;
	public final WindowManager windowManager;

	public CustomPopupWindow(View anchorView) {
		this.anchorView = anchorView;
		// The showing popup is dismissed before the static field is overwritten, so it does not
		// stay on screen once nothing refers to it.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		{
			CustomPopupWindow.popupWindow = new PopupWindow(this.anchorView
					.getContext());
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				public final boolean onTouch(View view, MotionEvent event) {
					// ACTION_OUTSIDE reaches the interceptor because applyPopupSettings enables
					// outside touch; returning true consumes the event.
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						CustomPopupWindow.popupWindow.dismiss();
						return true;
					}
					return false;
				}
			});
		}
		// "window" is the value of Context.WINDOW_SERVICE.
		this.windowManager = (WindowManager) this.anchorView.getContext()
				.getSystemService("window");
	}

	private static void onInit() {
	}

	private void showAtAnchor() {
		applyPopupSettings();
		popupWindow.setAnimationStyle(R.style.CustomPopupGrowingAnim);

		int[] aLoc = new int[2];
		anchorView.getLocationOnScreen(aLoc);
		Rect aRect = new Rect(aLoc[0], aLoc[1], aLoc[0] + anchorView.getWidth(),
				aLoc[1] + anchorView.getHeight());

		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int popupWidth = contentView.getMeasuredWidth();
		int popupHeight = contentView.getMeasuredHeight();
		// Centers the popup on the display: a 1080px display and a 400px popup give x = 340.
		int xPos = 0
				+ ((windowManager.getDefaultDisplay().getWidth() - popupWidth) / 2);
		// Places the popup just above the anchor: with the anchor top at 500 and a 200px popup, y
		// = 300.
		int yPos = 0 + aRect.top - popupHeight;

		// If the popup is taller than the space above the anchor (600 > 500), it goes below the
		// anchor with the from-top animation.
		if (popupHeight > aRect.top) {
			yPos = 0 + aRect.bottom;
			popupWindow.setAnimationStyle(R.style.CustomPopupFromTopAnim);
		}

		// Gravity 0 makes xPos and yPos absolute screen coordinates.
		popupWindow.showAtLocation(anchorView, 0, xPos, yPos);
	}

	/**
	 * Creates a popup only when none exists, while the constructor always builds a new one.
	 */
	private static PopupWindow ensurePopupWindow(View anchor) {
		if (null == popupWindow) {
			popupWindow = new PopupWindow(anchor.getContext());
			popupWindow.setTouchInterceptor(new View.OnTouchListener() {
				public final boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
						popupWindow.dismiss();

						return true;
					}

					return false;
				}
			});
		}
		return popupWindow;
	}

	/**
	 * Placement uses the caller's coordinates; the anchor measurement only picks the from-top
	 * animation when the content is taller than the anchor's top offset.
	 */
	private void showAtPosition(int xpos, int ypos) {

		applyPopupSettings();
		popupWindow.setAnimationStyle(R.style.CustomPopupGrowingAnim);
		int[] aLoc = new int[2];
		anchorView.getLocationOnScreen(aLoc);
		Rect aRect = new Rect(aLoc[0], aLoc[1], aLoc[0] + anchorView.getWidth(),
				aLoc[1] + anchorView.getHeight());

		contentView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int popupWidth = contentView.getMeasuredWidth();
		int popupHeight = contentView.getMeasuredHeight();
		int xPos = 0
				+ ((windowManager.getDefaultDisplay().getWidth() - popupWidth) / 2);
		int yPos = 0 + aRect.top - popupHeight;

		if (popupHeight > aRect.top) {
			yPos = 0 + aRect.bottom;
			popupWindow.setAnimationStyle(R.style.CustomPopupFromTopAnim);
		}

		popupWindow.showAtLocation(anchorView, 0, xpos, ypos);
	}

	public static void dismiss() {
		// Acts on whichever popup the most recent instance created.
		popupWindow.dismiss();
	}

	private static void onCreate() {
	}

	private void setBackgroundDrawable(Drawable drawable) {
		this.backgroundDrawable = drawable;
	}

	private void setContentView(int resourceId) {
		// "layout_inflater" is Context.LAYOUT_INFLATER_SERVICE; the layout is inflated with no
		// parent.
		setContentView(((LayoutInflater) anchorView.getContext()
				.getSystemService("layout_inflater")).inflate(resourceId, null));
	}

	private static void setOnDismissListener(
			PopupWindow.OnDismissListener onDismissListener) {
		popupWindow.setOnDismissListener(onDismissListener);
	}

	/**
	 * Throws IllegalStateException when no content view has been set; otherwise it configures the
	 * shared popup before each show.
	 */
	protected final void applyPopupSettings() {
		if (contentView == null) {
			throw new IllegalStateException(
					"setContentView was not called with a view to display.");
		}

		if (backgroundDrawable == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(backgroundDrawable);
		}

		popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setContentView(contentView);
	}

	public final void setContentView(View contentView) {
		this.contentView = contentView;
		// This also replaces the content of the shared popup right away, even before it is shown.
		popupWindow.setContentView(this.contentView);
	}

}
