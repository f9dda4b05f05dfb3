/*
 * Copies loaded albums into a new activity list and appends their IDs to albumIds. A null or empty
 * album result leaves both of them unchanged.
 */
package com.meltavex.mini.android.gallery;

import java.util.ArrayList;

// 相册加载
class AlbumListListener implements AlbumLoadTask.LoadAlbumListener {
	private GalleryActivity activity;

	AlbumListListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlbumsLoaded(ArrayList<AlbumItem> albums,
			ArrayList<String> ids) {
		if (albums != null && albums.size() > 0) {
			activity.albumItems = new ArrayList<AlbumItem>();
			activity.albumItems.addAll(albums); // 加载相册数据
			activity.albumIds.addAll(ids);
		}
	}
}
