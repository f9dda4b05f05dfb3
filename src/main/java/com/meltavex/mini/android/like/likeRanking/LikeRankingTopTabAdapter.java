/*
 * Supplies the rows of a tab strip of titles. It marks the selected tab with black text and a
 * visible down-arrow, and every other tab with gray text. On its first non-empty call, setItems
 * copies the titles and sizes the tabs so the ones that fit share the portrait screen width
 * equally. getView then applies that shared layout to each recycled or newly inflated row.
 * selectedPosition is read on every getView, so callers change it and refresh the list to move the
 * highlight.
 */
package com.meltavex.mini.android.like.likeRanking;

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

public class LikeRankingTopTabAdapter extends BaseAdapter {
    private Context context;
    /**
     * Count of tabs that fit on screen, set only in initItemLayout; getCount uses items.size()
     * instead, so every title still gets a row.
     */
    private int size = 0;// 数目
    private List<String> items = new ArrayList<String>();// 数据
    /**
     * Starts as the width passed to the constructor and is replaced by the computed equal share
     * once the layout is built.
     */
    public int itemWidth;// tab的宽度
    public int selectedPosition; // 当前选中的位置

    /**
     * Limits initItemLayout to the first non-empty setItems, so later calls keep the first
     * computed width even if the number of titles changes.
     */
    private boolean layoutReady = false;
    private RelativeLayout.LayoutParams itemLayoutParams; // 整个item的布局参数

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

    public LikeRankingTopTabAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    /**
     * Drops tabs from the count until they fit at the requested width, then splits the screen
     * among them. Example: width 200, 6 items, screen 1080: 1200 > 1080 so size becomes 5; 1000
     * fits, and each tab gets 1080 / 5 = 216.
     */
    private void initItemLayout() {
        size = items.size();
        if ((itemWidth * size) > Variables.screenWidthForPortrait) {
            while ((itemWidth * size) > Variables.screenWidthForPortrait) {
                size--;
            }
        }
        // Integer division, so up to size - 1 pixels of the screen width stay unused.
        itemWidth = Variables.screenWidthForPortrait / size;
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutReady = true;
    }

    /**
     * 设置数据
     */
    public final void setItems(List<String> items) {
        // A null or empty list is ignored and the previous titles stay; this also keeps
        // initItemLayout from dividing by a zero count.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            if (!layoutReady) {
                initItemLayout();
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LikeRankingTopTabAdapter$TabHolder holder;
        View view = null;
        String titleName = (String) getItem(position);
        // No row to recycle, so inflate one and cache its views in a holder through the tag;
        // recycled rows take the holder back from getTag.
        if (convertView == null) {
            holder = new LikeRankingTopTabAdapter$TabHolder(this, (byte) 0);
            view = LayoutInflater.from(context).inflate(
                    R.layout.like_ranking_top_tab_item, null);
            holder.titleView = (TextView) view
                    .findViewById(R.id.my_tab_item_title);
            holder.indicatorView = view.findViewById(R.id.arrow_down);
            view.setTag(holder);
        } else {
            holder = (LikeRankingTopTabAdapter$TabHolder) convertView.getTag();
            view = convertView;
        }
        // Applied on every bind so recycled rows also get the shared width; the params stay null
        // until setItems has received a non-empty list.
        holder.titleView.setLayoutParams(itemLayoutParams);
        // Both branches set visibility and color, because a recycled row still carries the styling
        // of whatever position it showed before.
        if (position == selectedPosition) {
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(
                    R.color.black));
        } else {
            holder.indicatorView.setVisibility(View.GONE);
            holder.titleView.setTextColor(context.getResources().getColor(
                    R.color.gray));
        }
        holder.titleView.setText(titleName);
        return view;
    }

}
