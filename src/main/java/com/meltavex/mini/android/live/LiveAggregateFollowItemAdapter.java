/*
 * Shows live items two to a row. setItems copies the items and buildRows groups them into pairs.
 * Each row view then uses two LiveAggregateHotViewCtrl objects to draw its left and right halves.
 * Positions in this adapter count rows, and toItemIndex maps a row and column back to an index in
 * the flat item list. With an odd count, the last row holds one item and its right half and
 * divider are hidden.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class LiveAggregateFollowItemAdapter extends BaseAdapter {

    private List<Object> items = new ArrayList();
    private LayoutInflater mInflater = null;
    private List<List<LiveDataItem>> rows = new ArrayList<List<LiveDataItem>>();
    private BaseActivity baseActivity;
    private int sourceType;

    public LiveAggregateFollowItemAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Maps a cell to its flat index. Row 3, column 1 gives 3*2+1 = 7. Any column other than 0 or 1
     * gives -1.
     */
    private static int toItemIndex(int rowIndex, int colIndex) {
        if (colIndex != 0 && colIndex != 1) {
            return -1;
        } else {
            return rowIndex*2+colIndex;
        }
    }

    /**
     * Pairs consecutive items into rows. Five items give [0,1], [2,3], [4], so only the last row
     * can hold a single item.
     */
    private void buildRows() {
        if (rows != null) {
            rows.clear();
        }
        int size = items.size();
        if (items != null) {
            for (int i = 0; i < size; i+=2) {
                List<LiveDataItem> row = new ArrayList<LiveDataItem>();
                row.add((LiveDataItem) items.get(i));
                if (i+1 < size) {
                    row.add((LiveDataItem) items.get(i+1));
                }
                rows.add(row);
            }
        }
    }

    /**
     * The list is invalidated after clearing and before refilling. The rows are then rebuilt and a
     * change notified. A null or empty argument just empties the list.
     */
    public final void setItems(List<LiveDataItem> items) {
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.notifyDataSetInvalidated();
            this.items.addAll(items);
        } else {
            this.items.clear();
        }
        buildRows();
        notifyDataSetChanged();
    }

    public final void setSourceType(int soureceType) {

    }

    @Override
    public int getCount() {
        // Counts rows, not items: 5 items give 3.
        if (rows != null)
            return rows.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row's list of one or two items, not a single LiveDataItem.
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class LiveListLineViewHolder {
        public ViewGroup container;
        public LiveAggregateHotViewCtrl leftCtrl;
        public LiveAggregateHotViewCtrl rightCtrl;
        public ViewGroup divider;
        private LiveAggregateFollowItemAdapter adapter;

        public LiveListLineViewHolder(LiveAggregateFollowItemAdapter adapter) {
            this.adapter = adapter;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveListLineViewHolder holder;
        View row;
        if (convertView == null) {
            holder = new LiveListLineViewHolder(this);
            row = mInflater.inflate(R.layout.live_aggregate_hot_item_container, parent, false);
            // Both controllers are created with argument 1 and tied to their half of the row once,
            // when the row is inflated. Recycled rows reuse them.
            holder.leftCtrl = new LiveAggregateHotViewCtrl(1);
            holder.rightCtrl = new LiveAggregateHotViewCtrl(1);
            ViewGroup left = (ViewGroup) row.findViewById(R.id.live_aggregate_hot_left_container);
            ViewGroup right = (ViewGroup) row.findViewById(R.id.live_aggregate_hot_right_container);
            holder.leftCtrl.bindViewRoot(left);
            holder.rightCtrl.bindViewRoot(right);
            row.findViewById(R.id.live_aggregate_hot_middle_container);
            holder.divider = (ViewGroup) row.findViewById(R.id.divider);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (LiveListLineViewHolder) convertView.getTag();
        }
        if (holder == null) {
            return null;
        }

        // Both controllers get the full flat list, and bind receives each item's flat index from
        // toItemIndex.
        holder.leftCtrl.setItems(items);
        holder.rightCtrl.setItems(items);
        // Index 0 always exists, because buildRows puts at least one item in every row.
        LiveDataItem leftItem = rows.get(position).get(0);
        if (leftItem != null) {
            holder.leftCtrl.bind(leftItem, toItemIndex(position, 0));
        }
        if (rows.get(position).size() > 1) {
            LiveDataItem rightItem = rows.get(position).get(1);
            holder.rightCtrl.bind(rightItem, toItemIndex(position, 1));
            row.findViewById(R.id.live_aggregate_hot_right_container).setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        }else {
            row.findViewById(R.id.live_aggregate_hot_right_container).setVisibility(View.INVISIBLE);
            holder.divider.setVisibility(View.INVISIBLE);
        }
        // Only the last row gets 10 dp of bottom padding. Other rows are reset to zero because a
        // recycled view may have been the last row earlier.
        if (position == rows.size() - 1) {
            row.setPadding(0, 0, 0, Methods.dpToPx(10)); // 最后一行需要和分割线处理一下。
        } else {
            row.setPadding(0, 0, 0, 0);
        }
        return row;
    }
}
