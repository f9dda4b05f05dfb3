/*
 * Shows short videos as list rows with a cover image, an mm:ss duration and an active or inactive
 * marker, and tracks one selected position. A row click calls setCurrentPosition, whose
 * notifyDataSetChanged makes the list rebind its rows so only the row at that position shows the
 * active views. setData replaces the backing list, and playNext moves the selection one row
 * forward. getView reuses recycled rows through a holder stored as the view's tag.
 */
package com.meltavex.mini.android.video.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;

import java.util.ArrayList;
import java.util.List;

public class ShortVideoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ShortVideoItem> items;
    /**
     * -1 means no row is selected, so every row draws its inactive views until a click or playNext
     * sets a position.
     */
    private int currentPosition = -1;
    private ShortVideoListAdapter$OnVideoStatudChangedListener listener;

    private ShortVideoListAdapter(Context context) {
	this.mContext = context;
	items = new ArrayList<ShortVideoItem>();
    }

    private void setListener(ShortVideoListAdapter$OnVideoStatudChangedListener listener) {
	this.listener = listener;
    }

    /**
     * Binds one row: starts the cover load with the loading drawable as both stub and failure
     * image, writes the duration, then sets the active or inactive views.
     */
    private void bindView(final ShortVideoListAdapter$ViewHolder holder, final int position) {
	ShortVideoItem entry = items.get(position);
	LoadOptions options = new LoadOptions();
	options.imageOnFail = R.drawable.feeds_pic_tip_loading;
	options.stubImage = R.drawable.feeds_pic_tip_loading;
	holder.coverImage.loadImage(entry.coverUrl, options, null);

	// totalTime is read as milliseconds: 125000 gives 125 seconds, so mins 2 and second 5, shown
	// as "02:05". Minutes are not capped, so 3600000 shows "60:00".
	int mins = entry.totalTime / 1000 / 60;
	int second = entry.totalTime / 1000 % 60;
	holder.durationText.setText(twoDigits(mins) + ":" + twoDigits(second));
	// Both branches set all four views, so a recycled row never keeps the markers of the row it
	// showed before.
	if (position == currentPosition) {
	    holder.inactiveIcon.setVisibility(View.GONE);
	    holder.inactiveOverlay.setVisibility(View.GONE);
	    holder.activeOverlay.setVisibility(View.VISIBLE);
	    holder.activeIcon.setVisibility(View.VISIBLE);
	} else {
	    holder.inactiveIcon.setVisibility(View.VISIBLE);
	    holder.inactiveOverlay.setVisibility(View.VISIBLE);
	    holder.activeOverlay.setVisibility(View.GONE);
	    holder.activeIcon.setVisibility(View.GONE);
	}
    }

    private void bindClickListener(final ShortVideoListAdapter$ViewHolder holder, final int position) {
	ShortVideoItem entry = items.get(position);
	holder.itemLayout.setOnClickListener(new View.OnClickListener() {

	    @Override
	    public void onClick(View v) {
		setCurrentPosition(position);
	    }
	});
    }

    private int getCurrentPosition() {
	return currentPosition;
    }

    /**
     * Returns false and skips the redraw when the position is unchanged, so clicking the selected
     * row again does nothing; otherwise it stores the position and triggers a rebind of the
     * visible rows.
     */
    final boolean setCurrentPosition(int currentPosition) {
	if (this.currentPosition == currentPosition) {
	    return false;
	}
	this.currentPosition = currentPosition;
	notifyDataSetChanged();
	return true;
    }

    /**
     * From -1 this selects row 0. On an empty list size - 1 is -1, so an unselected empty list
     * returns here too.
     */
    private void playNext() {
	if (currentPosition == items.size() - 1) { // last video
	    return;
	}
	setCurrentPosition(currentPosition + 1);
    }

    @Override
    public int getCount() {
	return items != null ? items.size() : 0;
    }

    /**
     * Rows read items by index directly, so getItem and getItemId carry no data.
     */
    @Override
    public Object getItem(int position) {
	return null;
    }

    @Override
    public long getItemId(int position) {
	return 0;
    }

    /**
     * A row is inflated and its child views cached only when no recycled view is given; a recycled
     * view hands its holder back through getTag.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
	ShortVideoListAdapter$ViewHolder holder;
	if (convertView == null) {
	    convertView = View.inflate(mContext, R.layout.short_video_list_item, null);
	    holder = new ShortVideoListAdapter$ViewHolder();

	    holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.playing_video_list_item_layout);

	    holder.coverImage = (AutoAttachRecyclingImageView) convertView
		    .findViewById(R.id.playing_video_list_item_cover_img);

	    holder.inactiveIcon = (ImageView) convertView.findViewById(R.id.playing_video_list_item_inactive_icon);

	    holder.activeIcon = (ImageView) convertView.findViewById(R.id.playing_video_list_item_active_icon);

	    holder.activeOverlay = convertView.findViewById(R.id.playing_video_list_item_active_marker);
	    holder.inactiveOverlay = convertView.findViewById(R.id.playing_video_list_item_inactive_marker);
	    holder.durationText = (TextView) convertView.findViewById(R.id.playing_video_list_item_duration_text);

	    convertView.setTag(holder);
	} else {
	    holder = (ShortVideoListAdapter$ViewHolder) convertView.getTag();
	}

	ShortVideoItem entry = items.get(position);
	LoadOptions options = new LoadOptions();
	options.imageOnFail = R.drawable.feeds_pic_tip_loading;
	options.stubImage = R.drawable.feeds_pic_tip_loading;
	holder.coverImage.loadImage(entry.coverUrl, options, null);

	int mins = entry.totalTime / 1000 / 60;
	int second = entry.totalTime / 1000 % 60;
	holder.durationText.setText(twoDigits(mins) + ":" + twoDigits(second));
	if (position == currentPosition) {
	    holder.inactiveIcon.setVisibility(View.GONE);
	    holder.inactiveOverlay.setVisibility(View.GONE);
	    holder.activeOverlay.setVisibility(View.VISIBLE);
	    holder.activeIcon.setVisibility(View.VISIBLE);
	} else {
	    holder.inactiveIcon.setVisibility(View.VISIBLE);
	    holder.inactiveOverlay.setVisibility(View.VISIBLE);
	    holder.activeOverlay.setVisibility(View.GONE);
	    holder.activeIcon.setVisibility(View.GONE);
	}

	entry = items.get(position);
	// A new listener is set on every bind, replacing the one captured for the row's previous
	// position, so a click selects the position the row shows now.
	holder.itemLayout.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		setCurrentPosition(position);
	    }
	});
	return convertView;
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list
     * don't show until the next call; null leaves the adapter empty. currentPosition is left as it
     * was.
     */
    private void setData(List<ShortVideoItem> videoItems) {
	if (items == null) {
	    items = new ArrayList<ShortVideoItem>();
	}
	items.clear();
	if (videoItems != null) {
	    items.addAll(videoItems);
	}
	notifyDataSetChanged();
    }

    /**
     * Pads one-digit values with a leading zero: 5 gives "05", 12 gives "12".
     */
    private static String twoDigits(int val) {
	return val > 9 ? String.valueOf(val) : "0" + val;
    }

}
