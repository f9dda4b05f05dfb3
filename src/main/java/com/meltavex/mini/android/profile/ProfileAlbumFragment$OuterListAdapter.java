/*
 * Adapts the fragment's timelineAlbums to the timeline list, one row per TimeAlbum. Each row shows
 * the album's creation day, year and month, its title, and a three-column photo grid. It reads the
 * fragment's list live rather than a copy, so timelineResponse calls notifyDataSetChanged after
 * changing it. Each row's grid keeps its own InnerGridAdapter, which is refilled with that album's
 * photos on every bind.
 */
package com.meltavex.mini.android.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.model.HeadGridView;

import java.util.Calendar;

public class ProfileAlbumFragment$OuterListAdapter extends BaseAdapter {

    private ProfileAlbumFragment fragment;

    public ProfileAlbumFragment$OuterListAdapter(ProfileAlbumFragment albumFragment)
    {
        fragment = albumFragment;
    }

    @Override
    public int getCount() {
        return fragment.timelineAlbums.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.timelineAlbums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ((ProfileAlbumFragment$TimeAlbum) fragment.timelineAlbums.get(position)).albumId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProfileAlbumFragment$OuterHolder holder;
        if (convertView == null) {
            holder = new ProfileAlbumFragment$OuterHolder();
            convertView = fragment.mInflater.inflate(R.layout.profile_album_time_item_outer, parent, false);
            holder.gridView = (HeadGridView) convertView.findViewById(R.id.time_item_grid_view);
            holder.day = (TextView) convertView.findViewById(R.id.album_day);
            holder.yearMonth = (TextView) convertView.findViewById(R.id.album_year_month);
            holder.name = (TextView) convertView.findViewById(R.id.time_item_name);

            convertView.setTag(holder);
        } else {
            holder = (ProfileAlbumFragment$OuterHolder) convertView.getTag();
        }

        // Spacing is the fragment's 2dp value computed in onCreateView. The three columns match
        // columnWidth, which is a third of the screen width minus two gaps.
        holder.gridView.setVerticalSpacing(fragment.spacing);
        holder.gridView.setHorizontalSpacing(fragment.spacing);
        holder.gridView.setNumColumns(3);

        ProfileAlbumFragment$TimeAlbum timeAlbum = (ProfileAlbumFragment$TimeAlbum) fragment.timelineAlbums.get(position);
        long timeAlbumCreateTime = timeAlbum.createTime;
        String timeAlbumName = timeAlbum.title;

        // Calendar.getInstance uses the device's default time zone, and createTime is treated as
        // milliseconds. Example: a time on day 5 of the third month yields "05" and "<year>/03",
        // because MONTH is zero-based and gets the +1.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeAlbumCreateTime);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int yearMonth = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);

        final String strDay = day < 10 ? "0" + day : String.valueOf(day);
        final String strYearMonth = year + "/" + (yearMonth < 10 ? "0" + yearMonth : String.valueOf(yearMonth));

        holder.day.setText(strDay);
        holder.yearMonth.setText(strYearMonth);
        holder.name.setText(timeAlbumName);

        // A recycled row keeps its grid and the adapter already set on it. So the inner adapter is
        // created once per row view, and only its items are swapped on later binds.
        ProfileAlbumFragment$InnerGridAdapter innerAdaper = (ProfileAlbumFragment$InnerGridAdapter) holder.gridView.getAdapter();

        if (innerAdaper == null) {
            innerAdaper = new ProfileAlbumFragment$InnerGridAdapter(fragment);
            holder.gridView.setAdapter(innerAdaper);
        }

        innerAdaper.setItems(timeAlbum.photos);
        innerAdaper.notifyDataSetChanged();
        return convertView;
    }
}
