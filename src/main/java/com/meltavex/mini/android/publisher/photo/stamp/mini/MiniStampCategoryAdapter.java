package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.utils.Methods;

import java.util.List;

/**
 * The category tabs above the stamp pages: one label per category, the selected one highlighted.
 */
public class MiniStampCategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<StampCategoryInfo> categories;
    private int selectedPosition;
    /**
     * Width of one tab, for centring the selected tab.
     */
    public int itemWidth;

    public MiniStampCategoryAdapter(Context context, List<StampCategoryInfo> categories) {
        this.context = context;
        this.categories = categories;
        this.itemWidth = Methods.dpToPx(72);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label;
        if (convertView instanceof TextView) {
            label = (TextView) convertView;
        } else {
            label = new TextView(context);
            label.setLayoutParams(new AbsListView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(14);
            label.setSingleLine(true);
        }
        label.setText(categories.get(position).categoryName);
        boolean selected = position == selectedPosition;
        label.setSelected(selected);
        label.setTextColor(selected ? Color.parseColor("#1E9BFF") : Color.parseColor("#666666"));
        return label;
    }
}
