package com.meltavex.mini.android.publisher.camera;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.publisher.photo.CameraFilter;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of live filters under the camera preview; the selected one is highlighted.
 */
public class CameraFilterListAdapter extends BaseAdapter {
    private final Context context;
    private final List<CameraFilter> filters = new ArrayList<CameraFilter>();
    private int selectedPosition;

    public CameraFilterListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CameraFilter> list) {
        filters.clear();
        if (list != null) {
            filters.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Selects the filter of that type; the first one when it is not in the list.
     */
    public void setSelectedFilter(FilterType filterType) {
        selectedPosition = 0;
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).filterType == filterType) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public boolean isValidPosition(int position) {
        return position >= 0 && position < filters.size();
    }

    public CameraFilter getFilter(int position) {
        return isValidPosition(position) ? filters.get(position) : null;
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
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
            label.setLayoutParams(new AbsListView.LayoutParams(Methods.dpToPx(64), ViewGroup.LayoutParams.MATCH_PARENT));
            label.setGravity(Gravity.CENTER);
            label.setTextSize(12);
        }
        label.setText(filters.get(position).name);
        boolean selected = position == selectedPosition;
        label.setSelected(selected);
        label.setTextColor(selected ? Color.parseColor("#1E9BFF") : Color.WHITE);
        return label;
    }
}
