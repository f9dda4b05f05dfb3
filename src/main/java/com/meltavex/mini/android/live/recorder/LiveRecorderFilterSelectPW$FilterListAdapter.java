/*
 * Supplies the filter popup's horizontal list with one row per entry of the popup's shared FILTERS
 * list. Each row shows the filter name and is colored by whether its type equals the popup's
 * selectedFilterType. The adapter reads the popup's mContext to inflate rows, and the popup
 * assigns both values in its constructor before attaching this adapter.
 */
package com.meltavex.mini.android.live.recorder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class LiveRecorderFilterSelectPW$FilterListAdapter extends BaseAdapter {
    private LiveRecorderFilterSelectPW popupWindow;

    private LiveRecorderFilterSelectPW$FilterListAdapter(LiveRecorderFilterSelectPW popupWindow) {
        this.popupWindow = popupWindow;
    }

    LiveRecorderFilterSelectPW$FilterListAdapter(LiveRecorderFilterSelectPW liveRecorderFilterSelectPW, byte b) {
        this(liveRecorderFilterSelectPW);
    }

    /**
     * Static so the popup's click handler can map a position to a filter without an adapter
     * instance. A position outside FILTERS throws IndexOutOfBoundsException.
     */
    public static LiveRecorderFilterSelectPW$LiveFilter getFilterAt(int i) {
        return LiveRecorderFilterSelectPW.FILTERS.get(i);
    }

    @Override
    public int getCount() {
        return LiveRecorderFilterSelectPW.FILTERS.size();
    }

    @Override
    public Object getItem(int i) {
        return getFilterAt(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LiveRecorderFilterSelectPW$FilterListAdapter$ViewHolder viewHolder;
        // A new row is inflated with a null parent, and a new holder is made, only when no
        // recycled view is offered. Otherwise the holder kept in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(this.popupWindow.mContext).inflate(R.layout.live_recorder_item_filter, null);
            viewHolder = new LiveRecorderFilterSelectPW$FilterListAdapter$ViewHolder(this, (byte) 0);
            viewHolder.nameView = (TextView) view.findViewById(R.id.live_recorder_filter_item_text);
            viewHolder.divider = view.findViewById(R.id.live_recorder_filter_item_vertical_divider);
            view.setTag(viewHolder);
        } else {
            viewHolder = (LiveRecorderFilterSelectPW$FilterListAdapter$ViewHolder) view.getTag();
        }
        LiveRecorderFilterSelectPW$LiveFilter filter = getFilterAt(i);
        viewHolder.nameView.setText(filter.mName);
        if (filter.filterType == this.popupWindow.selectedFilterType) {
            // The selected row is opaque yellow, and the others are translucent white.
            viewHolder.nameView.setTextColor(Color.parseColor("#FFD800"));
        } else {
            viewHolder.nameView.setTextColor(Color.parseColor("#4DFFFFFF"));
        }
        // Hides the divider after the last row: with 11 filters, only position 10 gets GONE.
        viewHolder.divider.setVisibility(i == getCount() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }
}
