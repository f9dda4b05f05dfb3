/*
 * Turns the title arrow back down whenever the popup this listener is attached to is dismissed,
 * however that dismissal happened.
 */
package com.meltavex.mini.android.gallery;

import android.widget.PopupWindow;

import com.meltavex.mini.android.R;

// 箭头向下
class ArrowResetDismissListener implements PopupWindow.OnDismissListener {
	private GalleryActivity activity;

	ArrowResetDismissListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
				activity.getResources().getDrawable(R.drawable.arrow_down_icon),
				null);
	}
}
