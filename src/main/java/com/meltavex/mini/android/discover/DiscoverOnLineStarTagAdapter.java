/*
 * Supplies the horizontal row of text tabs for the online star list. setTabs copies the tab names.
 * On the first non-empty call it measures the text and chooses a per-side padding, itemWidth, so
 * that short tab sets spread over the screen width. getView inflates a row or reuses one,
 * highlights selectedPosition in blue with a visible indicator, and sizes the indicator to the
 * text width. The row is sized to the text plus padding on both sides.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class DiscoverOnLineStarTagAdapter extends BaseAdapter {
    
    private List<String> tabNames = new ArrayList<String>();
    private Context context;
    public int selectedPosition;
    /**
     * Padding on each side of a tab's text. It starts at 10dp and may be enlarged once by
     * updateLayoutParams.
     */
    public int itemWidth = Methods.dpToPx(10);
    private RelativeLayout.LayoutParams tabLayoutParams;
    private AbsHListView.LayoutParams itemLayoutParams;
    private TextPaint textPaint;
    /**
     * Ensures the padding is computed only from the first tab set; later calls to setTabs keep
     * that padding.
     */
    private boolean itemsMeasured = false;
    private int size;

    public DiscoverOnLineStarTagAdapter(Context context) {
        super();
        this.context = context;
        textPaint = new TextPaint();
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.discover_item_title_textsize));
    }
    
    private void updateLayoutParams() {
        int total = 0;
        for (int i = 0, size = tabNames.size(); i < size; i++) {
            total = (int) (total + textPaint.measureText(tabNames.get(i)));
        }
        // 标签总宽度不足一屏时，均分剩余宽度作为两侧间距
        if (itemWidth * 2 * tabNames.size() + total < Variables.screenWidthForPortrait) {
            itemWidth = (Variables.screenWidthForPortrait - total) / (tabNames.size() * 2);
        }
        size = tabNames.size();

        itemLayoutParams = new AbsHListView.LayoutParams(itemWidth, Methods.dpToPx(40));
        itemsMeasured = true;
    }
    public final void setTabs(List<String> tabs) {
        // A null or empty list is ignored and the previous tabs stay. This also keeps
        // updateLayoutParams from dividing by a zero tab count.
        if (tabs != null && tabs.size() > 0) {
            tabNames.clear();
            tabNames.addAll(tabs);
            if (!itemsMeasured) {
                updateLayoutParams();
            }
        }
    }
    @Override
    public int getCount() {
        return tabNames.size();
    }

    @Override
    public Object getItem(int position) {
        return tabNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String tab = (String) getItem(position);
        View v = null;
        DiscoverOnLineStarTagAdapter$TabHolder holder = null;
        if (convertView == null) {
            // The new holder is stored as the view's tag so that recycled rows skip findViewById.
            holder = new DiscoverOnLineStarTagAdapter$TabHolder(this, (byte) 0);
            v = LayoutInflater.from(context).inflate(R.layout.discover_on_live_star_tag_layout, null);
            holder.titleView = (TextView) v.findViewById(R.id.tab_title);
            holder.indicatorView = v.findViewById(R.id.tab_indicator);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (DiscoverOnLineStarTagAdapter$TabHolder) v.getTag();
        }

        if (position == selectedPosition) {
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_color_blue));
        } else {
            holder.indicatorView.setVisibility(View.GONE);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.common_color_gray));
        }
        // getCount is 0 until setTabs has run, so itemLayoutParams is already set here. The row
        // width is the measured text plus itemWidth on each side, and its height is the 40dp from
        // itemLayoutParams.
        tabLayoutParams = (RelativeLayout.LayoutParams) holder.indicatorView.getLayoutParams();
        tabLayoutParams.width = (int) textPaint.measureText(tab);

        holder.indicatorView.setLayoutParams(tabLayoutParams);

        v.setLayoutParams(new AbsHListView.LayoutParams(tabLayoutParams.width + itemWidth * 2, itemLayoutParams.height));

        holder.titleView.setText(tab);
        return v;
    }
}
