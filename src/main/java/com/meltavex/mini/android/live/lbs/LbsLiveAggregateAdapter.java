/*
 * Lays out live rooms two to a list row. updateData copies a non-empty list, regroups it into
 * pairs in mRows and sends the same list to LiveRoomListDataSaver. getView binds each pair to a
 * left and a right LiveAggregateHotViewCtrl and hides the right half when a row holds only one
 * room. getCount reports rows rather than rooms, so 5 rooms give 3 rows.
 */
package com.meltavex.mini.android.live.lbs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.LiveAggregateHotViewCtrl;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveRoomListDataSaver;

import java.util.ArrayList;
import java.util.List;

public class LbsLiveAggregateAdapter extends BaseAdapter {
    private List<Object> mItems = new ArrayList();
    private LayoutInflater mInflater = null;
    // Items grouped two per list row
    private List<List<Object>> mRows = new ArrayList();

    public LbsLiveAggregateAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Turns a row and a column (0 or 1) into a 1-based room position. Row 2, column 1 gives 2*2 +
     * 1 + 1 = 6; any other column gives -1.
     */
    private static int getItemIndex(int i, int i2) {
        if (i2 == 0 || i2 == 1) {
            return (i * 2) + i2 + 1;
        }
        return -1;
    }

    /**
     * Splits mItems into consecutive pairs. Five items become [0,1], [2,3], [4], so only the last
     * row can hold a single item.
     */
    private void rebuildRows() {
        if (this.mRows != null) {
            this.mRows.clear();
        }
        int size = this.mItems.size();
        if (this.mItems != null) {
            int i = 0;
            while (i < size) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.mItems.get(i));
                if (i + 1 < size) {
                    arrayList.add(this.mItems.get(i + 1));
                }
                this.mRows.add(arrayList);
                i += 2;
            }
        }
    }

    /**
     * A null or empty list is ignored, so the adapter keeps its previous rows. Otherwise the old
     * items are invalidated before the copy and the rows are rebuilt before notifyDataSetChanged.
     */
    public final void updateData(List<Object> list) {
        if (list != null && list.size() > 0) {
            this.mItems.clear();
            notifyDataSetInvalidated();
            this.mItems.addAll(list);
            rebuildRows();
            notifyDataSetChanged();
            LiveRoomListDataSaver.INSTANCE.clearAndAddAll(list);
        }
    }

    @Override
    public int getCount() {
        if (this.mRows != null) {
            return this.mRows.size();
        }
        return 0;
    }

    /**
     * Returns the row's list of one or two rooms, not a single room.
     */
    @Override
    public Object getItem(int i) {
        return this.mRows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2;
        LbsLiveAggregateAdapter$LiveListLineViewHolder liveListLineViewHolder;
        // A new row view gets a holder stored in its tag; a recycled view carries the holder from
        // an earlier call.
        if (view == null) {
            LbsLiveAggregateAdapter$LiveListLineViewHolder liveListLineViewHolder2 = new LbsLiveAggregateAdapter$LiveListLineViewHolder(this);
            View inflate = this.mInflater.inflate(R.layout.live_aggregate_lbs_list_line_item, viewGroup, false);
            liveListLineViewHolder2.mLeftHotCtrl = new LiveAggregateHotViewCtrl(3);
            liveListLineViewHolder2.mRightHotCtrl = new LiveAggregateHotViewCtrl(3);
            ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(R.id.image_view_container_0);
            ViewGroup viewGroup3 = (ViewGroup) inflate.findViewById(R.id.image_view_container_1);
            liveListLineViewHolder2.mLeftHotCtrl.bindViewRoot(viewGroup2);
            liveListLineViewHolder2.mRightHotCtrl.bindViewRoot(viewGroup3);
            inflate.findViewById(R.id.split_line);
            liveListLineViewHolder2.mRightContainer = (ViewGroup) inflate.findViewById(R.id.inner_container_1);
            inflate.setTag(liveListLineViewHolder2);
            liveListLineViewHolder = liveListLineViewHolder2;
            view2 = inflate;
        } else {
            LbsLiveAggregateAdapter$LiveListLineViewHolder liveListLineViewHolder3 = (LbsLiveAggregateAdapter$LiveListLineViewHolder) view.getTag();
            view2 = view;
            liveListLineViewHolder = liveListLineViewHolder3;
        }
        if (liveListLineViewHolder == null) {
            return null;
        }
        // Every row built by rebuildRows has at least one item, so the left cell is always bound
        // when the item is non-null.
        Object obj = this.mRows.get(i).get(0);
        if (obj != null) {
            liveListLineViewHolder.mLeftHotCtrl.bind((LiveDataItem) obj, getItemIndex(i, 0));
            // Each controller receives the full room list, not just this row.
            liveListLineViewHolder.mLeftHotCtrl.setItems(this.mItems);
        }
        if (this.mRows.get(i).size() > 1) {
            Object obj2 = this.mRows.get(i).get(1);
            liveListLineViewHolder.mRightHotCtrl.bind((LiveDataItem) obj2, getItemIndex(i, 1));
            liveListLineViewHolder.mRightContainer.setVisibility(View.VISIBLE);
            liveListLineViewHolder.mRightHotCtrl.setItems(this.mItems);
        } else {
            // INVISIBLE rather than GONE keeps the empty right cell's space in the row.
            liveListLineViewHolder.mRightContainer.setVisibility(View.INVISIBLE);
        }
        return view2;
    }

}
