/*
 * Applies a confirmed deletion on the UI thread. It shows a success toast, then removes the entry
 * at the index recorded when the delete was requested and redraws the grid.
 */
package com.meltavex.mini.android.ui.adapter;

import com.meltavex.mini.android.utils.Methods;

class PictureListviewAdapter$postsDeleteResponse$1 implements Runnable {	

	private PictureListviewAdapter$postsDeleteResponse response;
	
	PictureListviewAdapter$postsDeleteResponse$1(PictureListviewAdapter$postsDeleteResponse response) {
		this.response = response;
	}

	@Override
	public void run() {
		Methods.showToast("删除成功", false);
		// Removal is skipped when that index is no longer inside the list.
		if (response.adapter.items != null
				&& response.adapter.items.size() > response.position) {
			response.adapter.items.remove(response.position);
			response.adapter.notifyDataSetChanged();
		}
	}

}
