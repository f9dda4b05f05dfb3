/*
 * Receives the asynchronous thumbnail result for one row and draws it into that row's thumbnail
 * view.
 */
package com.meltavex.mini.android.gallery;

import android.graphics.Bitmap;

/**
 * 图片加载回调
 * 
 */
class AlbumActivity$AlbumAdapter$ThumbnailCallback implements LazyGalleryLoader$ImageCallback {
	private AlbumActivity$AlbumViewHolder holder;

	AlbumActivity$AlbumAdapter$ThumbnailCallback(
			AlbumActivity$AlbumAdapter albumAdapter,
			AlbumActivity$AlbumViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onImageLoaded(int position, Bitmap bitmap) {
		// getView stores the row position as the view id, so a result for a position the recycled
		// row no longer shows is dropped.
		if (this.holder.thumbnailView.getId() == position) {
			this.holder.thumbnailView.setImageBitmap(bitmap);
		}
	}

	@Override
	public final void onLoadFailed() {
		this.holder.thumbnailView.setImageBitmap((Bitmap) null);
	}
}
