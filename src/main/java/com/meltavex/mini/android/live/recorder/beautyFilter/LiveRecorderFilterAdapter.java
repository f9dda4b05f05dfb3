/*
 * Feeds the horizontal filter list. Each cell shows a FilterData name and icon and colours its
 * cover and indicator from the entry's resources. The cover is shown only on the selected
 * position. BeautyView sets the selection from the saved index and on each item click. Every
 * change triggers a redraw of the visible cells, which moves the highlight.
 */
package com.meltavex.mini.android.live.recorder.beautyFilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.util.ArrayList;

/**
 * 直播滤镜功能相关适配器类
 */
public class LiveRecorderFilterAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * -1 means no cell is selected, because positions start at 0.
     */
    private int selectedPosition = -1;
    private ArrayList<FilterData> filters;

    public LiveRecorderFilterAdapter(Context context, ArrayList<FilterData> filters) {
        this.mContext = context;
        this.filters = filters;
    }

    private void bindView(View view, FilterData filterItem, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.title.setText(filterItem.filterName);
        holder.icon.setImageResource(filterItem.iconRes);
        holder.selectedMark.setBackgroundResource(filterItem.backgroundRes);
        holder.indicator.setBackgroundResource(filterItem.indicatorRes);
        if (position == selectedPosition) {
            view.setSelected(true);
            holder.selectedMark.setVisibility(View.VISIBLE);
            return;
        }
        view.setSelected(false);
        holder.selectedMark.setVisibility(View.INVISIBLE);
    }

    private int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Makes the list call getView again for visible cells, so the highlight moves at once.
        this.notifyDataSetChanged();
    }

    private FilterData getFilterItem(int position) {
        return filters == null ? null : filters.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero items, so getFilterItem is never asked for a position.
        return filters == null ? 0 : filters.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id; the adapter never changes the list it was given.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View currentView;
        // Only a brand-new cell is inflated and has its child views looked up. A recycled
        // convertView already carries its ViewHolder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            currentView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_recorder_filter_cell, null);
            holder.icon = (ImageView) currentView.findViewById(R.id.image);
            holder.selectedMark = currentView.findViewById(R.id.cover);
            holder.badge = (ImageView) currentView.findViewById(R.id.badge);
            holder.title = (TextView) currentView.findViewById(R.id.title);
            holder.indicator = currentView.findViewById(R.id.indicator);
            currentView.setTag(holder);
            convertView = currentView;
        }
        FilterData filterItem = getFilterItem(position);
        holder = (ViewHolder) convertView.getTag();
        holder.title.setText(filterItem.filterName);
        holder.icon.setImageResource(filterItem.iconRes);
        holder.selectedMark.setBackgroundResource(filterItem.backgroundRes);
        holder.indicator.setBackgroundResource(filterItem.indicatorRes);
        // Both branches set the state because a recycled view keeps the selection of the cell it
        // showed before. Without the else branch, stale highlights would appear.
        if (position == selectedPosition) {
            convertView.setSelected(true);
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            convertView.setSelected(false);
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * 直播滤镜功能相关控件持有类
     */
    private static class ViewHolder {
        TextView title;
        ImageView icon;
        View selectedMark;
        private ImageView badge;
        View indicator;

        private ViewHolder() {
        }

    }
}
