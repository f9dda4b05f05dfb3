/*
 * Adapts a list of tag strings to row views, each showing a text and a bottom indicator. The first
 * non-empty setItems call decides the layout once. If every tag at the default dimension width
 * fits across the portrait screen, the width is split evenly and getView applies it to each text
 * view; otherwise default sizing stays. getView marks the row at selectedPosition with the visible
 * indicator and pressed color and resets every other row, since recycled rows keep their old
 * state.
 */
package com.meltavex.mini.android.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class RedStarTagAdapter extends BaseAdapter {
    private Context context;
    private List<String> items = new ArrayList<String>();
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Row drawn as selected; getView reads it, and changing it redraws nothing until
     * notifyDataSetChanged runs.
     */
    public int selectedPosition;

    private boolean fillScreen = false;
    private int size = 0;
    private boolean layoutComputed = false;

    private int itemWidth;

    public RedStarTagAdapter(Context context) {
        this.context = context;
        itemWidth = (int) context.getResources().getDimension(R.dimen.star_tag_item_width);
    }

    /**
     * Runs at most once (layoutComputed), and only with a non-empty list, so the division never
     * sees zero. Example: default 150 px, screen 720 px, 4 tags: 600 <= 720, so each gets 180 px;
     * 6 tags need 900, so the default width stays. Later lists with other counts keep this first
     * result.
     */
    private void computeItemWidth() {
        size = items.size();
        if (size * itemWidth <= Variables.screenWidthForPortrait) { // 填满,均分
            itemWidth = Variables.screenWidthForPortrait / size;
            fillScreen = true;
            itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        } else { // 不能填满,使用默认
            fillScreen = false;
        }
        layoutComputed = true;
    }

    public final void setItems(List<String> items) {
        // A null or empty list is ignored: the old items stay and no refresh happens.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            if (!layoutComputed) {
                computeItemWidth();
            }
            this.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        RedStarTagAdapter$TagHolder holder = null;
        View view = null;

        String tag = (String) getItem(position);

        if (convertView == null) {
            holder = new RedStarTagAdapter$TagHolder(this, (byte) 0);
            view = LayoutInflater.from(context).inflate(R.layout.star_tag_item, null);
            holder.textView = (TextView) view.findViewById(R.id.star_tag_item_text);
            holder.indicatorView = view.findViewById(R.id.dv_bottom_line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RedStarTagAdapter$TagHolder) convertView.getTag();
        }

        if (fillScreen) {
            holder.textView.setLayoutParams(itemLayoutParams);
        }

        if (position == selectedPosition) {
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.star_text_color_pressed));
        } else {
            holder.indicatorView.setVisibility(View.GONE);
            holder.textView.setTextColor(context.getResources().getColor(R.color.star_text_color_normal));
        }
        holder.textView.setText(tag);
        return view;
    }
}
