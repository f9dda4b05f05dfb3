/*
 * Backs the photo grid of one timeline row. It holds that album's TimePhotoInfo items and renders
 * at most six square cells, each fragment.columnWidth pixels wide. OuterListAdapter creates one
 * adapter per grid and calls setItems on every bind. getView shows positions 0 to 4 as thumbnails
 * that open the photo viewer, and turns a sixth slot into a "more" tile that opens the whole
 * album. Inflater, sizes, activity and user identity are all read from the owning fragment.
 */
package com.meltavex.mini.android.profile;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;

import java.util.ArrayList;

public class ProfileAlbumFragment$InnerGridAdapter extends BaseAdapter {

    /**
     * Holds TimePhotoInfo objects; getItemId and getView cast each entry to that type.
     */
    private ArrayList mItems = new ArrayList();
    /**
     * Cap on visible cells. Example: an album with 9 photos gives getCount 6, and one with 4
     * photos gives 4.
     */
    private int max = 6;

    final ProfileAlbumFragment fragment;

    public ProfileAlbumFragment$InnerGridAdapter(ProfileAlbumFragment albumFragment)
    {
        fragment = albumFragment;
    }

    /**
     * Copies the list's contents rather than keeping the reference, so later changes to the
     * album's list are not seen until the next call. Null just empties the grid.
     */
    public final void setItems(ArrayList list) {
        if (list == null) {
            mItems.clear();
            notifyDataSetChanged();
        } else {
            mItems.clear();
            mItems.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mItems.size() > max ? max : mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((ProfileAlbumFragment$TimePhotoInfo) mItems.get(position)).photoId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileAlbumFragment$PhotoHolder holder;
        if (convertView == null) {
            convertView = fragment.mInflater.inflate(R.layout.profile_album_time_item_inner, parent, false);
            holder = new ProfileAlbumFragment$PhotoHolder();
            holder.container = (LinearLayout) convertView.findViewById(R.id.time_item_inner_container);
            holder.image = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.time_item_inner_image);

            convertView.setTag(holder);
        } else {
            holder = (ProfileAlbumFragment$PhotoHolder) convertView.getTag();
        }

        final ProfileAlbumFragment$TimePhotoInfo info = (ProfileAlbumFragment$TimePhotoInfo) mItems.get(position);

        // Size is reset on every bind so each cell is a columnWidth square. The scale type is
        // reset too, because a recycled view may still carry the more tile's CENTER setting.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(fragment.columnWidth, fragment.columnWidth);
        holder.image.setLayoutParams(layoutParams);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only positions 0 to 4 show photos. Because getCount caps at 6, position 5 exists only
        // when the album has six or more photos, and it becomes the more tile even when exactly
        // six were returned.
        if (position < (max - 1)) {
            // Display Image
            holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Background and click listener are set in both branches, since a recycled cell may
            // have been either kind before.
            holder.image.setBackgroundColor(Color.WHITE);
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setSize(fragment.columnWidth, fragment.columnWidth);
            loadOptions.stubImage = R.drawable.header_sex_girl;
            holder.image.loadImage(info.mainImageUrl, loadOptions, null);

            // The listener is replaced on each bind, so it always captures the info for the
            // current position.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RenrenPhotoActivity.show(fragment.activity, fragment.uid, fragment.userName,
                            info.albumId, info.albumTitle,
                            info.photoId, 0, v);
                }
            });
        } else {
            // The more tile uses a grey background and CENTER, so the album_more icon is drawn at
            // its own size rather than cropped.
            holder.image.setImageDrawable(null);
            // Display small placeholder image
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setSize(fragment.columnWidth, fragment.columnWidth);
            loadOptions.stubImage = R.drawable.header_sex_girl;
            holder.image.loadImage("", loadOptions, null);
            holder.image.setBackgroundColor(Color.parseColor("#EAEBEE"));
            holder.image.setImageResource(R.drawable.album_more);
            holder.image.setScaleType(ImageView.ScaleType.CENTER);

            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotosNew.startPhotosActivity(fragment.activity, fragment.uid, fragment.userName,
                            info.albumId, 0L, info.albumTitle, null, null, null, null, null, null, null,
                            1, null, 0, 0, -100, 0);
                }
            });
        }
        return convertView;
    }
}
