/*
 * Confirm action of the delete dialog opened by PictureListviewAdapter$2, from which it reads the
 * adapter and the item index. It checks the index against the current list, shows the fragment's
 * progress bar and sends the delete request with the module, owner and post ids narrowed to int.
 * The response handler gets the same index so it can remove the entry later.
 */
package com.meltavex.mini.android.ui.adapter;

import android.view.View;

import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.service.CampusServiceProvider;

class PictureListviewAdapter$2$1 implements View.OnClickListener {
	
	private PictureListviewAdapter$2 parent;

	PictureListviewAdapter$2$1(PictureListviewAdapter$2 pictureListviewAdapter$2) {
		this.parent = pictureListviewAdapter$2;
	}

	@Override
	public void onClick(View v) {
		PictureListviewAdapter adapter = parent.adapter;
		int position = parent.position;
		// The list may have changed while the dialog was open, so the index is checked against the
		// current size before use.
		if (position >= 0
				&& position < adapter.items.size()) {
			PostItem postItem = (PostItem) adapter.items
					.get(position);
			if (postItem != null) {
				adapter.fragment.showProgressBar();
				CampusServiceProvider
						.deletePost(
								"1.0",
								false,
								(int) postItem
										.getModuleId(),
								(int) postItem
										.getOwnerRealId(),
								(int) postItem.getId(),
								new PictureListviewAdapter$postsDeleteResponse(
										adapter, position));
			}
		}
	}
}
