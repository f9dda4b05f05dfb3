/*
 * Grid adapter that shows the fragment's stamps as square thumbnails. items holds the stamps now
 * shown, taken from the front of the fragment's stamps list. While paging is on, one extra
 * trailing cell loads the next page. getCount, getItemViewType and getView each compare items with
 * the fragment's list to decide whether that cell exists. The adapter is also the
 * OnClickStampListener that StampUtils calls back when a stamp is picked.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

class StampOftenFragment$GridViewAdapter extends BaseAdapter implements OnClickStampListener {
    private static int sLastPosition;
    private static int DEFAULT_VIEW_TYPE = 1;
    final StampOftenFragment fragment;
    /**
     * Four columns with three 8dp gaps: on a 1080 px screen where 8dp is 24 px, (1080 - 72) / 4
     * gives 252 px per cell, also used as the image load size.
     */
    private int itemSize = (Variables.screenWidthForPortrait - DisplayUtil.dipToPx(8) * 3) / 4;
    private LoadOptions loadOptions = new LoadOptions();
    List<Stamp> items = new ArrayList();
    /**
     * Cleared while the trailing cell appends a page, so a second click during the append is
     * ignored.
     */
    AtomicBoolean clickable = new AtomicBoolean(true);
    boolean paging = true;
    private static int PAGE_SIZE = 16;

    public StampOftenFragment$GridViewAdapter(StampOftenFragment fragment, boolean paged) {
        this.fragment = fragment;
        this.loadOptions.setSize(this.itemSize, this.itemSize);
    }

    @Override
    public final void onStampClearRequested() {
    }

    @Override
    public final void onStampSelected(Stamp stamp) {
        StampUtils.resolveStamp(stamp, this, true, this.fragment.activity);
    }

    @Override
    public final void onStampRemoved(Stamp stamp) {
        StampUtils.broadcastStampChange(stamp);
        StampUtils.touchStampTime(stamp);
        this.fragment.activity.finish();
    }

    @Override
    public int getCount() {
        if (!this.paging) {
            return this.items.size();
        } else {
            // While items is shorter than the fragment's list, one more cell is counted for the
            // trailing load cell; with 16 of 50 shown, the count is 17.
            return this.items.size() < this.fragment.stamps.size()? this.items.size() + 1: this.items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long)position;
    }

    @Override
    public int getItemViewType(int position) {
        if (!this.paging) {
            return DEFAULT_VIEW_TYPE - 1;
        } else {
            // Type 1 goes only to the last position, and only while stamps remain unshown; every
            // other cell is type 0, matching the two types from getViewTypeCount.
            return this.items.size() < this.fragment.stamps.size() && position == this.getCount() - 1? DEFAULT_VIEW_TYPE: DEFAULT_VIEW_TYPE - 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (this.getItemViewType(position) == DEFAULT_VIEW_TYPE) {
            // The trailing cell is inflated fresh on every call and is not recycled.
            view = View.inflate(this.fragment.activity, 2131427417, null);
            view.setOnClickListener(new StampOftenFragment$GridViewAdapter$1(this));
            return view;
        } else {
            StampOftenFragment$GridItemHolder holder;
            if (convertView == null) {
                view = View.inflate(this.fragment.activity, 2131428416, null);
                holder = new StampOftenFragment$GridItemHolder((byte)0);
                holder.image = (AutoAttachRecyclingImageView)view.findViewById(2131301933);
                holder.vipBadge = (ImageView)view.findViewById(2131301926);
                view.setTag(holder);
                // The id records the position the cell was first built for; it is set only on
                // creation, so a recycled view keeps that id.
                view.setId(position);
            } else {
                holder = (StampOftenFragment$GridItemHolder)convertView.getTag();
                if (holder == null) {
                    view = View.inflate(this.fragment.activity, 2131428416, null);
                    holder = new StampOftenFragment$GridItemHolder((byte)0);
                    holder.image = (AutoAttachRecyclingImageView)view.findViewById(2131301933);
                    holder.vipBadge = (ImageView)view.findViewById(2131301926);
                    view.setTag(holder);
                    view.setId(position);
                } else {
                    view = convertView;
                }

                // A cell reused for another position drops its old bitmap and hides the badge, so
                // the previous stamp does not show while the new thumbnail loads.
                if (view.getId() != position) {
                    holder.image.setImageBitmap(null);
                    holder.vipBadge.setVisibility(View.GONE);
                }
            }

            Stamp stamp = this.items.get(position);
            holder.image.loadImage(stamp.thumbPath, this.loadOptions, null);
            view.setOnClickListener(new StampOftenFragment$GridViewAdapter$2(this, stamp));
            StampUtils.showStampBadge(stamp, holder.vipBadge);
            return view;
        }
    }

    @Override
    public int getViewTypeCount() {
        return this.paging?2:1;
    }

    public final void setItems(List<Stamp> list, boolean paged) {
        // A null or empty list is ignored, which leaves the current items in place and sends no
        // notification to the grid.
        if (list != null && list.size() != 0) {
            this.items.clear();
            this.items.addAll(list);
            this.notifyDataSetChanged();
        }
    }
}
