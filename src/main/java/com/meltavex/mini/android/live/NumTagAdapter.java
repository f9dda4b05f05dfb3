/*
 * Backs a row of count tags, one per ConfigNumDataInfo, each showing "x" followed by its num. It
 * marks the entry at the public selectedIndex as selected and shows a divider after every entry
 * but the last. setItems copies the given list into the adapter's own list, moves the selection to
 * the last entry and redraws. getView reuses recycled row views through a holder stored as the
 * view's tag.
 */
package com.meltavex.mini.android.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.model.ConfigNumDataInfo;

import java.util.ArrayList;
import java.util.List;

public class NumTagAdapter extends BaseAdapter {
    /**
     * Position drawn as selected; callers may assign it directly, and the change shows only when
     * the rows are next redrawn.
     */
    public int selectedIndex = 0;
    private Context context;
    private List<ConfigNumDataInfo> items = new ArrayList<ConfigNumDataInfo>();

    public NumTagAdapter(Context context) {
        this.context = context;
    }

    public final void setItems(List<ConfigNumDataInfo> items) {
        // A null or empty list is ignored, so the previous items and selection stay; a list of 4
        // replaces the contents and selects index 3.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            selectedIndex = items.size() - 1;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TagHolder holder = null;
        final ConfigNumDataInfo tag = (ConfigNumDataInfo) getItem(position);
        View view;
        if (convertView == null) {
            holder = new TagHolder();
            // Inflated with a null parent, so the item layout's own root layout parameters are not
            // resolved against the list.
            view = LayoutInflater.from(context).inflate(R.layout.live_num_tag_item, null);
            holder.countText = (TextView) view.findViewById(R.id.live_num_tag_text);
            holder.divider = view.findViewById(R.id.num_tag_divider);
            view.setTag(holder);
        } else {
            // A recycled view already carries the TagHolder stored at inflation, so its children
            // are not looked up again.
            holder = (TagHolder) convertView.getTag();
            view = convertView;
        }

        // 选择状态
        if (selectedIndex == position) {
            holder.countText.setSelected(true);
        } else {
            holder.countText.setSelected(false);
        }
        holder.countText.setText("x" + tag.num);

        // 最后一个，分割线不显示
        if (position >= items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class TagHolder {
        TextView countText;
        View divider;
    }
}
