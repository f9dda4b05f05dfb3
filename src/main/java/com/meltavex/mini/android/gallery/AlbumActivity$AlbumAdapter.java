/*
 * Binds AlbumActivity's album list to the list view, one row per album with name, photo count,
 * check box and thumbnail. Each bind also pushes the item's checked flag into the activity's
 * selectedAlbumIds and unselectedAlbumIds. While the scroll listener sets isScrolling, rows are
 * drawn without loading thumbnails or binding check listeners, and the notifyDataSetChanged at
 * idle completes them. Thumbnails come from a LazyGalleryLoader that either returns a cached
 * bitmap or fills the row later through ThumbnailCallback.
 */
package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

/**
 * 适配器
 * 
 */
class AlbumActivity$AlbumAdapter extends BaseAdapter {
	/**
	 * Set by AlbumActivity$ScrollListener; read by getView and CheckClickListener.
	 */
	boolean isScrolling;
	private LayoutInflater mInflater;
	private Context mContext;
	private LazyGalleryLoader thumbnailLoader;
	private Drawable placeholderDrawable;
	/**
	 * HTML template with one %d slot for the selected photo count, rendered through Html.fromHtml.
	 */
	String selectedCountFormat;
	final AlbumActivity albumActivity;

	public AlbumActivity$AlbumAdapter(AlbumActivity albumActivity,
			Context context) {
		super();
		isScrolling = false;
		selectedCountFormat = "<font color='#cccccc'>已选 </font><font color='black'><b>%d</b></font>";
		this.albumActivity = albumActivity;
		mContext = context;
		mInflater = (LayoutInflater) albumActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		thumbnailLoader = new LazyGalleryLoader();
		placeholderDrawable = albumActivity.getResources().getDrawable(
				R.drawable.chat_photo_default);
	}

	public final void setScrolling(boolean isScrolling) {
		this.isScrolling = isScrolling;
	}

	public final int getCount() {
		// The row count comes from the activity's count field, which parseIntent sets to the album
		// list size, not from albumList itself.
		return this.albumActivity.count;
	}

	public final Object getItem(int position) {
		return this.albumActivity.albumList.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	public final View getView(int position, View contentView, ViewGroup group) {
		AlbumActivity$AlbumViewHolder viewHolder;
		AlbumActivity$AlbumViewHolder tempViewHolder;
		// Fresh row: inflate the layout and cache its four views in a holder stored as the view
		// tag.
		if (contentView == null) {
			viewHolder = new AlbumActivity$AlbumViewHolder(
					this.albumActivity, (byte) 0);
			viewHolder.thumbnailView = (ImageView) (contentView = this.mInflater
					.inflate(R.layout.old_layout_camera_album_item, null))
					.findViewById(R.id.gallery_album_item_thumbnail);
			viewHolder.nameView = (TextView) contentView
					.findViewById(R.id.gallery_album_item_name);
			viewHolder.selectedCountView = (TextView) contentView
					.findViewById(R.id.gallery_album_item_check);
			viewHolder.checkBoxView = (ImageView) contentView
					.findViewById(R.id.gallery_album_item_check_box);
			contentView.setTag(viewHolder);
		} else {
			tempViewHolder = (AlbumActivity$AlbumViewHolder) contentView
					.getTag();
			// A recycled row that last showed another position gets the placeholder, so the old
			// album's thumbnail does not linger while the new one loads.
			if (tempViewHolder.thumbnailView.getId() != position) {
				tempViewHolder.thumbnailView
						.setImageDrawable(this.placeholderDrawable);
			}
			viewHolder = tempViewHolder;
		}

		// ThumbnailCallback compares a late result against this stored position before drawing it.
		viewHolder.thumbnailView.setId(position);
		AlbumItem albumItem = (AlbumItem) this.albumActivity.albumList
				.get(position);
		String albumName = albumItem.getAlbumName();
		int photoCount = albumItem.getPhotoCount();
		if (albumName != null) {
			viewHolder.nameView.setText(albumName + "(" + photoCount + ")");
		}

		String albumId = albumItem.getAlbumId();
		// Syncing here keeps both id lists matched to each drawn item's flag, including flags set
		// in parseIntent.
		if (albumItem.isChecked()) {
			if (!this.albumActivity.selectedAlbumIds.contains(albumId)) {
				this.albumActivity.selectedAlbumIds.add(albumId);
			}
			if (this.albumActivity.unselectedAlbumIds.contains(albumId)) {
				this.albumActivity.unselectedAlbumIds.remove(albumId);
			}
			viewHolder.checkBoxView
					.setImageResource(R.drawable.old_checkbox);
			if (albumItem.getSelectedCount() > 0) {
				viewHolder.selectedCountView.setVisibility(View.VISIBLE);
				String selectedText = String.format(
						this.selectedCountFormat,
						Integer.valueOf(albumItem.getSelectedCount()));
				viewHolder.selectedCountView.setText(Html
						.fromHtml(selectedText));
			} else {
				viewHolder.selectedCountView.setVisibility(View.GONE);
			}
		} else {
			viewHolder.selectedCountView.setVisibility(View.GONE);
			if (this.albumActivity.selectedAlbumIds.contains(albumId)) {
				this.albumActivity.selectedAlbumIds.remove(albumId);
			}
			if (!this.albumActivity.unselectedAlbumIds.contains(albumId)) {
				this.albumActivity.unselectedAlbumIds.add(albumId);
			}
			viewHolder.checkBoxView
					.setImageResource(R.drawable.old_checkbox_null);
		}

		// Skipped while scrolling; ScrollListener calls notifyDataSetChanged on idle, so visible
		// rows pass through here again.
		if (!this.isScrolling) {
			try {
				Bitmap bitmap = this.thumbnailLoader.loadImage(
						this.mContext, albumItem.getThumbnailId(),
						albumItem.getThumbnailPath(), position,
						new AlbumActivity$AlbumAdapter$ThumbnailCallback(
								this, viewHolder));
				// Non-null means a cache hit; null means the bitmap will arrive later through
				// ThumbnailCallback.
				if (bitmap != null) {
					viewHolder.thumbnailView.setId(position);
					viewHolder.thumbnailView.setImageBitmap(bitmap);
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				Methods.logException(exception);
			} catch (OutOfMemoryError outOfMemoryError) {
				outOfMemoryError.printStackTrace();
				Methods.logException(outOfMemoryError);
				Methods.showToast(
						this.albumActivity
								.getString(R.string.gallery_photo_main_out_of_memory),
						false);
				this.albumActivity.finish();
			}

			viewHolder.checkBoxView
					.setOnClickListener(new AlbumActivity$AlbumAdapter$CheckClickListener(
							this, albumItem, viewHolder, albumId));
		}

		return contentView;
	}
}
