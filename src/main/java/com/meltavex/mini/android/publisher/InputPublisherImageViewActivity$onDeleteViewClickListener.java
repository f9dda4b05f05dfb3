/*
 * Delete button handler for the photo preview. It asks for confirmation in a dialog. On confirm it
 * removes the photo at the pager's current page from the activity's list, refreshes the title and
 * adapter, then moves the pager to the same index, or to the new last index when the removed photo
 * was the last one.
 */
package com.meltavex.mini.android.publisher;

import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

class InputPublisherImageViewActivity$onDeleteViewClickListener implements View.OnClickListener {

	final InputPublisherImageViewActivity activity;

	InputPublisherImageViewActivity$onDeleteViewClickListener(InputPublisherImageViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new RenrenConceptDialog$Builder(activity)
				.setTitle("确定删除图片？")
				.setPositiveButton("确定",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// The position is read when the user confirms, not when the delete
								// button was clicked.
								int position = activity.photoViewPager
										.getCurrentItem();
								NewsfeedUtils.removeAt(activity.photoInfoList, position);
								// 更新标题
								activity.updateTitle(position);
								// 更新Adapter
								activity.adapter.notifyDataSetChanged();
								// 更新
								int currentIndex = position;
								// Example: with 3 photos, deleting at position 2 leaves a size of
								// 2, so the index is clamped to 1.
								if (currentIndex >= activity.photoInfoList
										.size()) {
									currentIndex = activity.photoInfoList
											.size() - 1;
								}
								activity.photoViewPager.setCurrentItem(
										currentIndex, false);
							}
						})

				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				}).create().show();

		// Logged as soon as the dialog is shown, whichever button the user then picks.
		PublisherOpLog.logCaEvent("Ga");

	}
}
