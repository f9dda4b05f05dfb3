/*
 * Unchecks every checked album when the title bar's deselect-all button is tapped. Each such album
 * id moves from selectedAlbumIds to unselectedAlbumIds, and its selected photo ids are queued in
 * deletedPhotoIds, as CheckClickListener does for a single album. The adapter is then told to
 * redraw.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;

import java.util.ArrayList;

class AlbumActivity$DeselectAllClickListener implements View.OnClickListener {
	private AlbumActivity albumActivity;

	AlbumActivity$DeselectAllClickListener(AlbumActivity albumActivity) {
		this.albumActivity = albumActivity;
	}

	@Override
	public void onClick(View view) {
		for (int i = 0; i < this.albumActivity.albumList.size(); i++) {
			AlbumItem item = (AlbumItem) this.albumActivity.albumList
					.get(i);
			if (item.isChecked()) {
				String photoId = item.getAlbumId();
				if (this.albumActivity.selectedAlbumIds.contains(photoId)) {
					this.albumActivity.selectedAlbumIds.remove(photoId);
				}
				if (!this.albumActivity.unselectedAlbumIds.contains(photoId)) {
					this.albumActivity.unselectedAlbumIds.add(photoId);
				}
				if (item.getSelectedCount() > 0) {
					synchronized (this.albumActivity.deletedPhotoIds) {
						ArrayList ids = item.getSelectedPhotoIds();
						for (int j = 0; j < ids.size(); j++) {
							String id = (String) ids.get(j);
							if (!this.albumActivity.deletedPhotoIds
									.contains(id)) {
								this.albumActivity.deletedPhotoIds.add(id);
							}
						}
					}
				}
				item.setChecked(false);
			}
		}
		// Redrawing runs getView, which repaints the check boxes from the now false flags.
		if (this.albumActivity.albumAdapter != null) {
			this.albumActivity.albumAdapter.notifyDataSetChanged();
		}
	}
}
