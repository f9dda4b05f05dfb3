/*
 * Abstract adapter that lays a flat list of items out in rows of rowCount cells, from 1 to 4.
 * getCount returns the number of rows. getView works out how many items fall in a row, calls the
 * subclass's bindItem for each and bindEmptyItem for each unused cell. RecommendHolder inflates
 * one row layout and looks up the views of its first rowCount cells from the id tables. Holders
 * size their arrays from rowCount when they are created and are then reused, so setRowCount must
 * be called before the first getView.
 */
package com.meltavex.mini.android.loginB.register.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

import java.util.ArrayList;

public abstract class CommendRecommendFriendAdapter<T> extends BaseAdapter {
    /**
     * The four id tables are parallel: index i names the views of cell i in
     * recommend_single_row_items. Their length of 4 is why setRowCount clamps to 4.
     */
    protected final static int[] rowLayoutIds = {
            R.id.row_layout0,
            R.id.row_layout1,
            R.id.row_layout2,
            R.id.row_layout3,
    };

    protected final static int[] avatarIds = {
            R.id.avatar0,
            R.id.avatar1,
            R.id.avatar2,
            R.id.avatar3,
    };

    protected final static int[] nameIds = {
            R.id.name0,
            R.id.name1,
            R.id.name2,
            R.id.name3,
    };

    protected final static int[] subtitleIds = {
            R.id.subtitle0,
            R.id.subtitle1,
            R.id.subtitle2,
            R.id.subtitle3,
    };

    protected final static int[] checkBoxIds = {
            R.id.item0_check,
            R.id.item1_check,
            R.id.item2_check,
            R.id.item3_check,
    };

    private Context mContext;

    /**
     * The adapter owns this list. setData copies into it rather than keeping the caller's list.
     */
    private ArrayList<T> items = new ArrayList<T>();

    /**
     * With the default of 1, each row holds one item.
     */
    int rowCount = 1;

    public LoadOptions imageOptions = null;

    LayoutInflater mInflater;

    public CommendRecommendFriendAdapter(Context context, LayoutInflater mInflater) {
        this.mInflater = mInflater;
        imageOptions = new LoadOptions();
        imageOptions.stubImage = R.drawable.common_default_head;
        imageOptions.imageOnFail = R.drawable.common_default_head;
    }

    public abstract void bindItem(RecommendHolder holder, int index, T data, View rowView);

    public abstract void bindEmptyItem(RecommendHolder holder, int index);

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        // The row count rounds up. For example, 10 items with rowCount 4 gives ceil(2.5) = 3 rows.
        return (int) Math.ceil((float) items.size() / (float) rowCount);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        RecommendHolder holder;
        if (convertView == null) {
            holder = new RecommendHolder(this);
            rowView = holder.rootView;
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (RecommendHolder) rowView.getTag();
        }
        // cnt is the number of items left from the start of this row. A negative value, or one of
        // rowCount or more, is clamped to rowCount. For example, 10 items with rowCount 4 at
        // position 2 gives 10 - 8 = 2, so two cells are bound and two are emptied. Position 0
        // gives 10, clamped to 4.
        int cnt = items.size() - position * rowCount;
        if (cnt < 0 || cnt >= rowCount) {
            cnt = rowCount;
        }
        // Only the first row has its top and bottom padding set to zero.
        if (position == 0) {
            int top = 0;
            int bottom = 0;
            rowView.setPadding(0, top, 0, bottom);
        }
        for (int i = 0; i < cnt; ++i) {
            bindItem(holder, i, items.get(position * rowCount + i), rowView);
        }
        for (int i = cnt; i < rowCount; ++i) {
            bindEmptyItem(holder, i);
        }
        return rowView;
    }

    /**
     * Replaces the contents and then redraws. Passing a null list makes addAll throw a
     * NullPointerException after the old items are already cleared.
     */
    public final void setData(ArrayList<T> srcItems) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.clear();
        items.addAll(srcItems);
        notifyDataSetChanged();
    }

    /**
     * Values above 4 are clamped to 4 to match the id tables. Smaller values are stored as given.
     * The change takes effect only when getView runs again.
     */
    public final void setRowCount(int count) {
        if (count > 4) {
            rowCount = 4;
        } else {
            rowCount = count;
        }
    }

    /**
     * One inflated row together with the cell views it contains, stored as the row view's tag.
     */
    public class RecommendHolder {
        public LinearLayout[] rowLayouts;

        public RoundedImageView[] avatars;

        public TextView[] nameViews;

        public TextView[] subtitleViews;

        public CheckBox[] checkBoxes;

        public LinearLayout rootView;

        private CommendRecommendFriendAdapter adapter;

        public RecommendHolder(CommendRecommendFriendAdapter parent) {
            adapter = parent;
            // Each array has one slot per cell, sized to rowCount at the time the holder is
            // created.
            rowLayouts = new LinearLayout[adapter.rowCount];
            avatars = new RoundedImageView[adapter.rowCount];
            nameViews = new TextView[adapter.rowCount];
            subtitleViews = new TextView[adapter.rowCount];
            checkBoxes = new CheckBox[adapter.rowCount];
            rootView = (LinearLayout) adapter.mInflater.inflate(R.layout.recommend_single_row_items, null);
            for (int i = 0; i < adapter.rowCount; ++i) {
                rowLayouts[i] = (LinearLayout) rootView.findViewById(rowLayoutIds[i]);
                avatars[i] = (RoundedImageView) rootView.findViewById(avatarIds[i]);
                nameViews[i] = (TextView) rootView.findViewById(nameIds[i]);
                subtitleViews[i] = (TextView) rootView.findViewById(subtitleIds[i]);
                checkBoxes[i] = (CheckBox) rootView.findViewById(checkBoxIds[i]);
            }
        }
    }
}
