/*
 * Long-press handler that bindItemClicks attaches only when the adapter allows deletion. It keeps
 * the adapter and the pressed cell's item index, and opens a confirm dialog whose confirm action,
 * PictureListviewAdapter$2$1, reads both fields back.
 */
package com.meltavex.mini.android.ui.adapter;

import android.view.View;

import com.meltavex.mini.android.lbs.FreshmanGroupUtils;

class PictureListviewAdapter$2 implements View.OnLongClickListener {

	final PictureListviewAdapter adapter;
	final int position;

	PictureListviewAdapter$2(PictureListviewAdapter pictureListviewAdapter,
			int position) {
		this.adapter = pictureListviewAdapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		FreshmanGroupUtils
				.showConfirmDialog(
						this.adapter.activity,
						"你要删除此贴图?",
						true,
						this.adapter.activity.getResources()
								.getString(2131099748),
						new PictureListviewAdapter$2$1(this), false, null, null);
		// Returning true consumes the long press, so the cell's click listener does not also
		// fire.
		return true;
	}
}
