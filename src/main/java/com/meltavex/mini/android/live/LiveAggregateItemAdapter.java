/*
 * Shows a flat list of live items as a list of rows with two items each. setData replaces the
 * items, regroups them into rowItems and notifies the list; getCount, getItem and getView all read
 * rowItems, never dataItems directly. getView inflates a row layout only when no recycled view is
 * given, attaches a ProfileLiveAggregateViewCtrl to each half, and caches them in a
 * LiveListLineViewHolder tag. It then binds the row's one or two items.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LiveAggregateItemAdapter extends BaseAdapter {
    private static int VIEW_TYPE_NORMAL = 10000;
    private static int VIEW_TYPE_LOADING = 10001;
    private static int VIEW_TYPE_FOOTER = 10002;
    private List<LiveDataItem> dataItems;
    /**
     * Rows derived from dataItems by groupItemsIntoRows; each inner list holds two items, and only
     * the last row may hold one.
     */
    private List<List<LiveDataItem>> rowItems;
    private LayoutInflater mInflater = null;
    private int rowCount;
    private boolean isLoading;
    private Activity context;
    private LiveDataItem selectedItem;
    private BaseActivity activity;

    /**
     * Read only when a row view is first inflated and passed to both controllers, so changing it
     * later affects only rows inflated afterwards.
     */
    public boolean isSelf = false;
    public boolean showEmpty = false;

    public LiveAggregateItemAdapter(Context context) {
        this.dataItems = new ArrayList<>();
        this.rowItems = new ArrayList<>();
        this.mInflater = LayoutInflater.from(context);
    }

    public final void setData(List<LiveDataItem> data) {
        this.dataItems.clear();
        notifyDataSetInvalidated();
        this.dataItems.addAll(data);
        // Must run before notifyDataSetChanged, because getCount reports the row count, not the
        // item count.
        groupItemsIntoRows();
        notifyDataSetChanged();
    }

    public final void setCompact(boolean compact) {
    }

    public final void setDisplayMode(int displayMode) {

    }

    // Pairs the flat item list into rows of two
    private void groupItemsIntoRows() {
        if (rowItems != null) {
            rowItems.clear();
        }
        int total = dataItems.size();
        if (dataItems != null) {
            // Stepping by two pairs neighbours: five items give rows [0,1], [2,3] and [4], so the
            // row count is (total + 1) / 2.
            for (int i = 0; i < total; i += 2) {
                List<LiveDataItem> items = new ArrayList<>();
                items.add(dataItems.get(i));
                if (i + 1 < total) {
                    items.add(dataItems.get(i + 1));
                }
                rowItems.add(items);
            }
        }
    }

    @Override
    public int getCount() {
        if (rowItems != null) {
            // Counts rows, so the list shows half as many entries as there are items, rounded up;
            // an empty data list gives 0.
            return rowItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole row, a List of one or two LiveDataItem objects, not a single item.
        return rowItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveAggregateItemAdapter$LiveListLineViewHolder viewHolder;
        View view;
        if (convertView == null) {
            viewHolder = new LiveAggregateItemAdapter$LiveListLineViewHolder(this);
            view = mInflater.inflate(R.layout.view_live_aggregate_list_item, parent, false);
            viewHolder.leftCtrl = new ProfileLiveAggregateViewCtrl(isSelf);
            viewHolder.rightCtrl = new ProfileLiveAggregateViewCtrl(isSelf);

            ViewGroup leftItem = (ViewGroup) view.findViewById(R.id.left_item_container);
            ViewGroup rightItem = (ViewGroup) view.findViewById(R.id.right_item_container);
            viewHolder.leftCtrl.bindViewRoot(leftItem);
            viewHolder.rightCtrl.bindViewRoot(rightItem);


            view.findViewById(R.id.left_container);
            viewHolder.rightContainer = (ViewGroup) view.findViewById(R.id.right_container);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (LiveAggregateItemAdapter$LiveListLineViewHolder) convertView.getTag();
        }
        // A recycled view whose tag holds no holder gives null instead of a row view.
        if (viewHolder == null) {
            return null;
        }

        LiveDataItem leftItemData = rowItems.get(position).get(0);
        if (leftItemData != null) {
            viewHolder.leftCtrl.bind(leftItemData);
        }

        // A one-item row hides the right half with INVISIBLE rather than GONE, so that half still
        // takes its layout space.
        if (rowItems.get(position).size() > 1) {
            LiveDataItem rightItemData = rowItems.get(position).get(1);
            viewHolder.rightCtrl.bind(rightItemData);
            // Visibility is set on both branches because a recycled view may come from a row with
            // a different number of items.
            viewHolder.rightContainer.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rightContainer.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
