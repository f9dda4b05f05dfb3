/*
 * Handles the title bar's back button, which is the way the album screen closes. With no album
 * selected it shows a dialog instead of leaving. Otherwise it strips each queued photo id from
 * photoIds and returns the remaining list to the caller.
 */
package com.meltavex.mini.android.gallery;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import java.util.Iterator;

/**
 * 确定按钮
 * 
 */
class AlbumActivity$DoneClickListener implements View.OnClickListener {
	private AlbumActivity albumActivity;

	AlbumActivity$DoneClickListener(AlbumActivity albumActivity) {
		this.albumActivity = albumActivity;
	}

	@Override
	public void onClick(View view) {
		// At least one album must stay selected before the screen can close.
		if (this.albumActivity.selectedAlbumIds.size() <= 0) {
			new RenrenConceptDialog$Builder(this.albumActivity)
					.setMessage(albumActivity.getResources().getString(
							R.string.xf_gallery_photo_can_not_select_all))
					.setPositiveButton(albumActivity.getResources().getString(
							R.string.xf_photouploadactivity_menu_delete),
							new AlbumActivity$DialogConfirmListener(albumActivity))
					.create().show();
		} else {
			// This changes the activity's photoIds in place, and that same list then goes into the
			// result intent.
			Iterator ids = this.albumActivity.deletedPhotoIds.iterator();
			while (ids.hasNext()) {
				String photoId = (String) ids.next();
				if (this.albumActivity.photoIds
						.contains(photoId)) {
					this.albumActivity.photoIds.remove(photoId);
				}
			}
			StringBuilder sb = new StringBuilder();
			sb.append("photo list to del size: ").append(
					albumActivity.deletedPhotoIds.size());
			Intent intent = new Intent();
			intent.putExtra("photo_id_list",
					this.albumActivity.photoIds);
			sb = new StringBuilder();
			sb.append("photo list size: ").append(
					albumActivity.photoIds.size());
			// -1 is Activity.RESULT_OK; the list travels under the photo_id_list extra.
			this.albumActivity.setResult(-1, intent);
			this.albumActivity.finish();
		}
	}
}
