/*
 * Toggles one album's check state when its check box is tapped, and keeps the activity's shared
 * lists in step with the item. Checking an album takes its selected photo ids back out of
 * deletedPhotoIds, shows the selected count and moves the album id from unselectedAlbumIds to
 * selectedAlbumIds. Unchecking does the reverse and queues the album's selected photo ids in
 * deletedPhotoIds. Taps are ignored while the adapter reports scrolling.
 */
package com.meltavex.mini.android.gallery;

import android.text.Html;
import android.view.View;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

class AlbumActivity$AlbumAdapter$CheckClickListener implements View.OnClickListener {
	/**
	 * State captured when getView bound this listener to the row's check box.
	 */
	private AlbumItem item;
	private AlbumActivity$AlbumViewHolder holder;
	private AlbumActivity$AlbumAdapter adapter;
	private String albumId;

	AlbumActivity$AlbumAdapter$CheckClickListener(
			AlbumActivity$AlbumAdapter adapter, AlbumItem item,
			AlbumActivity$AlbumViewHolder holder, String albumId) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
		this.albumId = albumId;
	}

	public final void onClick(View view) {
		// Clicks during a scroll or fling are dropped, just as the adapter skips thumbnail work
		// while scrolling.
		if (!adapter.isScrolling) {
			if (!this.item.isChecked()) {
				this.item.setChecked(true);
				if (this.item.getSelectedCount() > 0) {
					// Removes each of the album's selected photo ids from the pending-delete list,
					// so checking the album again keeps photos that an earlier uncheck had queued;
					// DeselectAllClickListener locks the same list.
					synchronized (this.adapter.albumActivity.deletedPhotoIds) {
						ArrayList photoIds = this.item.getSelectedPhotoIds();
						for (int i = 0; i < photoIds.size(); i++) {
							String photoId = (String) photoIds.get(i);
							if (this.adapter.albumActivity.deletedPhotoIds
									.contains(photoId)) {
								this.adapter.albumActivity.deletedPhotoIds
										.remove(photoId);
							}
						}
					}
					this.holder.selectedCountView.setVisibility(View.VISIBLE);
					// Example: a count of 3 fills the %d slot, and Html.fromHtml renders the
					// coloured markup as styled text.
					String selectedCountTextFormat = String.format(
							this.adapter.selectedCountFormat,
							Integer.valueOf(this.item.getSelectedCount()));
					this.holder.selectedCountView
							.setText(Html
									.fromHtml(selectedCountTextFormat));
				} else {
					this.holder.selectedCountView.setVisibility(View.GONE);
				}
				if (!this.adapter.albumActivity.selectedAlbumIds
						.contains(this.albumId)) {
					this.adapter.albumActivity.selectedAlbumIds
							.add(this.albumId);
				}
				if (this.adapter.albumActivity.unselectedAlbumIds
						.contains(this.albumId)) {
					this.adapter.albumActivity.unselectedAlbumIds
							.remove(this.albumId);
				}
				this.holder.checkBoxView
						.setImageResource(R.drawable.old_checkbox);
			} else if (this.item.getSelectedCount() > 0) {
				synchronized (this.adapter.albumActivity.deletedPhotoIds) {
					ArrayList photoIds = this.item.getSelectedPhotoIds();
					for (int i = 0; i < photoIds.size(); i++) {
						String photoId = (String) photoIds.get(i);
						if (!this.adapter.albumActivity.deletedPhotoIds
								.contains(photoId)) {
							this.adapter.albumActivity.deletedPhotoIds
									.add(photoId);
						}
					}
				}
				this.item.setChecked(false);
				this.holder.selectedCountView.setVisibility(View.GONE);
				String albumId = this.item.getAlbumId();
				if (this.adapter.albumActivity.selectedAlbumIds
						.contains(albumId)) {
					this.adapter.albumActivity.selectedAlbumIds
							.remove(albumId);
				}
				if (!this.adapter.albumActivity.unselectedAlbumIds
						.contains(albumId)) {
					this.adapter.albumActivity.unselectedAlbumIds
							.add(albumId);
				}
				this.holder.checkBoxView
						.setImageResource(R.drawable.old_checkbox_null);
			} else {
				this.item.setChecked(false);
				this.holder.selectedCountView.setVisibility(View.GONE);
				if (this.adapter.albumActivity.selectedAlbumIds
						.contains(this.albumId)) {
					this.adapter.albumActivity.selectedAlbumIds
							.remove(this.albumId);
				}
				if (!this.adapter.albumActivity.unselectedAlbumIds
						.contains(this.albumId)) {
					this.adapter.albumActivity.unselectedAlbumIds
							.add(this.albumId);
				}
				this.holder.checkBoxView
						.setImageResource(R.drawable.old_checkbox_null);
			}
		}
	}
}
