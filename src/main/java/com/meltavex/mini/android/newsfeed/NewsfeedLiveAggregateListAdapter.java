/*
 * Lays live-stream items out two per row. getCount reports rows, and getView takes the items at 2
 * * position and 2 * position + 1 and binds each to its own NewsfeedLiveAggregateItemViewCtrl.
 * When a row has no right item, that container is made INVISIBLE, so it still takes up its space.
 * The item list is replaced, appended or cleared through private methods, each of which calls
 * notifyDataSetChanged.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedLiveAggregateListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<LiveDataItem> items = new ArrayList<LiveDataItem>();

    private int mWidth = 0;

    private LoadOptions loadOptions;

    private BaseActivity activity;

    private NewsfeedLiveAggregateListAdapter(Context context) {
        inflater = LayoutInflater.from(context);

        // Screen width minus three 10dp gaps, halved. For a 1080px screen where dpToPx(10) returns
        // 30, this is (1080 - 90) / 2 = 495px.
        mWidth = (Variables.screenWidthForPortrait
                - Methods.dpToPx(10) * 3) / 2;

        loadOptions = new LoadOptions();
        // Both size arguments are the cell width, so loaded images are requested square.
        loadOptions.setSize(mWidth, mWidth);

    }

    private void clearItems() {
        items.clear();

        this.notifyDataSetChanged();
    }

    /**
     * Keeps a row's two cell controllers and their containers in the row view's tag, so reused
     * rows skip inflation and lookups.
     */
    public static class LiveAggregateListLineViewHolder {

        public ViewGroup leftContainer;

        public ViewGroup rightContainer;

        public NewsfeedLiveAggregateItemViewCtrl leftItem;

        public NewsfeedLiveAggregateItemViewCtrl rightItem;

    }

    /**
     * A null holder returns at once, and a null side is not bound. The right container is shown
     * only when rightData is present, which hides the stale right cell of a reused row that now
     * holds one item.
     */
    private static void bindLine(LiveAggregateListLineViewHolder holder,
                                 LiveDataItem leftData, LiveDataItem rightData) {
        if (holder == null) {
            return;
        }
        if (leftData != null) {
            holder.leftItem.bindData(leftData);
        }
        if (rightData != null) {
            holder.rightItem.bindData(rightData);
            holder.rightContainer.setVisibility(View.VISIBLE);
        } else {
            holder.rightContainer.setVisibility(View.INVISIBLE);
        }
    }

    private int getSize() {
        return items.size();
    }

    private void setItems(List<LiveDataItem> newItems) {
        this.items.clear();
        this.items.addAll(newItems);
        this.notifyDataSetChanged();
    }

    private void addItems(List<LiveDataItem> addItems) {
        this.items.addAll(addItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // 一排放两个
        return (int) Math.ceil(items.size() / 2.0);
    }

    @Override
    public Object getItem(int position) {
        // Indexes the flat item list, not rows, which is why getView passes item indices rather
        // than the row position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveDataItem left = (LiveDataItem) getItem(position * 2);
        // With 5 items, row 2 takes left index 4; right index 5 is past the end, so right is null.
        LiveDataItem right = position * 2 + 1 >= items.size() ? null
                : (LiveDataItem) getItem(position * 2 + 1);
        LiveAggregateListLineViewHolder holder = null;
        if (convertView == null) {
            holder = new LiveAggregateListLineViewHolder();
            // Passing parent with false gives the row layout params from the parent without
            // attaching it.
            convertView = inflater.inflate(R.layout.android_item_newsfeed_live_aggregate_item_horizontal_layout, parent, false);
            // Controllers and their roots are set up only when a row is first inflated. Reused
            // rows keep theirs through the tag.
            holder.leftItem = new NewsfeedLiveAggregateItemViewCtrl();
            holder.rightItem = new NewsfeedLiveAggregateItemViewCtrl();
            holder.leftItem.bindViewRoot((ViewGroup) convertView
                    .findViewById(R.id.dynamics_live_aggregate_left));
            holder.rightItem.bindViewRoot((ViewGroup) convertView
                    .findViewById(R.id.dynamics_live_aggregate_right));
            holder.leftContainer = (ViewGroup) convertView
                    .findViewById(R.id.dynamics_live_aggregate_left_container);
            holder.rightContainer = (ViewGroup) convertView
                    .findViewById(R.id.dynamics_live_aggregate_right_container);
            convertView.setTag(holder);
        } else {
            holder = (LiveAggregateListLineViewHolder) convertView.getTag();
        }
        bindLine(holder, left, right);
        return convertView;
    }
}
