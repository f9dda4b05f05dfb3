/*
 * Cancels the gallery: it reports RESULT_CANCELED, empties the shared photoInfoList, and then
 * finishes the activity.
 */
package com.meltavex.mini.android.gallery;

import android.app.Activity;
import android.view.View;

// 取消
class CancelClickListener implements View.OnClickListener {
	private GalleryActivity activity;

	CancelClickListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED); // 返回调用者一个结果码
		activity.photoInfoList.clear();
		activity.finish();
	}
}
