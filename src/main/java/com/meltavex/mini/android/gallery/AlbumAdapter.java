/*
 * Supplies the rows of the album popup list from the activity's albumItems. Row 0 totals every
 * album's item count. In mode 1 with a nonzero videoCount, row 1 shows the video count; every
 * other row shows one album's name and count. Each bound row gets a fresh AlbumItemClickListener
 * carrying its position and album, so the click handler works from the same row layout that was
 * drawn.
 */
package com.meltavex.mini.android.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

// 相册的Adapter
class AlbumAdapter extends BaseAdapter {

    final GalleryActivity activity;

    AlbumAdapter(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // One leading all-items row is added to the album count, and the count is zero until
        // albums are loaded; for example, 3 albums give 4 rows.
        return activity.albumItems == null ? 0 : activity.albumItems.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return activity.albumItems == null ? null : activity.albumItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (activity.albumItems == null) {
            return null;
        }
        // The album stays null for row 0 and for the video row, which tells the click listener
        // that these rows stand for no single album.
        AlbumItem item = null;
        AlbumHolder holder = null;
        // A holder is built once per inflated view and kept in its tag, so recycled views skip the
        // findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.gallery_albums_item, null);
            holder = new AlbumHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.album_name);
            holder.countView = (TextView) convertView.findViewById(R.id.album_item_count);
            holder.divider = convertView.findViewById(R.id.album_divider);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        if (position == 0) {
            if (activity.galleryMode == 1) {
                holder.nameView.setText("全部");
            } else if (activity.galleryMode == 2) {
                holder.nameView.setText("全部图片");
            }

            // The total is summed on every bind; for example, albums of 10 and 5 items show 15.
            int all = 0;

            for (AlbumItem i : activity.albumItems) {
                all += i.itemCount;
            }
            holder.countView.setText(all + "");
        } else { // 不是第一项
            // This test must match turnToVideoMode in AlbumItemClickListener, or the rows and
            // their click actions will disagree.
            if (activity.galleryMode == 1 && activity.videoCount != 0) {
                if (position == 1) {
                    holder.nameView.setText("video");
                    holder.countView.setText(activity.videoCount + "");
                } else { // 具体相册
                    // With the video row present, row 2 reads albumItems[1], row 3 reads
                    // albumItems[2], and so on.
                    item = activity.albumItems.get(position - 1); // 获得该位置的相册
                    holder.nameView.setText(item.albumName);
                    holder.countView.setText(item.itemCount + "");
                }
            } else {
                // Without a video row, row n shows albumItems[n-1].
                item = activity.albumItems.get(position - 1); // 获得该位置的相册
                holder.nameView.setText(item.albumName);
                holder.countView.setText(item.itemCount + "");
            }
        }
        // Both branches set visibility because a recycled view may still carry the other state
        // from a previous position.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // The listener is recreated on each bind because a recycled view can move to a different
        // position and album.
        convertView.setOnClickListener(new AlbumItemClickListener(this, position, item));
        return convertView;
    }

}
