/*
 * A click listener that consumes clicks and does nothing; its constructor ignores its argument.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

// 无事件监听器
class EmptyClickListener implements View.OnClickListener {
	private GalleryActivity activity;

	EmptyClickListener(GalleryActivity activity) {
	}

	@Override
	public void onClick(View v) {
	}

}
