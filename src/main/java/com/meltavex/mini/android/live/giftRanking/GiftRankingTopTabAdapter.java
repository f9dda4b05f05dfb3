/*
 * Supplies the row views for a strip of ranking tab titles and gives every title an equal share of
 * the portrait screen width. setTabs copies the titles and, on its first non-empty call only,
 * computes tabWidth and the shared layout params. getView applies those params to each title and
 * highlights the tab at selectedPosition. Callers set selectedPosition directly, and the highlight
 * moves only when getView runs again.
 */
package com.meltavex.mini.android.live.giftRanking;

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

public class GiftRankingTopTabAdapter extends BaseAdapter {
    private List<String> tabs = new ArrayList<>();
    private Context context;
    /**
     * Number of tabs that fit at the requested width. It is used only to derive tabWidth; getCount
     * still reports every tab.
     */
    private int size = 0;
    private RelativeLayout.LayoutParams itemLayoutParams;
    /**
     * Set after the first width computation, so later setTabs calls keep the same tabWidth and
     * layout params.
     */
    private boolean widthComputed = false;
    public int selectedPosition;
    /**
     * Holds the requested width until widths are computed, then the even share of the screen.
     */
    public int tabWidth;

    public GiftRankingTopTabAdapter(Context context, int tabWidth) {
        this.context = context;
        this.tabWidth = tabWidth;
    }

    /**
     * Does the same computation that setTabs performs inline.
     */
    private void updateTabLayout() {
        this.size = this.tabs.size();
        if (this.size * this.tabWidth > Variables.screenWidthForPortrait) {
            while (this.size * this.tabWidth > Variables.screenWidthForPortrait) {
                this.size--;
            }
        }
        this.tabWidth = Variables.screenWidthForPortrait / this.size;
        this.itemLayoutParams = new RelativeLayout.LayoutParams(this.tabWidth, -1);
        this.widthComputed = true;
    }

    /**
     * Null or empty lists are ignored and leave the current tabs in place.
     */
    public final void setTabs(List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        this.tabs.clear();
        this.tabs.addAll(list);
        if (this.widthComputed) {
            return;
        }
        // Shrink the visible tab count until the tabs fit the screen, then split the width evenly.
        this.size = this.tabs.size();
        // Example: screen width 1080, tabWidth 300 and four tabs give 1200 > 1080, so size drops
        // to 3 (900 fits). tabWidth then becomes 1080 / 3 = 360.
        if (this.size * this.tabWidth > Variables.screenWidthForPortrait) {
            while (this.size * this.tabWidth > Variables.screenWidthForPortrait) {
                this.size--;
            }
        }
        this.tabWidth = Variables.screenWidthForPortrait / this.size;
        // -1 is MATCH_PARENT, so each title fills the row height at the computed width.
        this.itemLayoutParams = new RelativeLayout.LayoutParams(this.tabWidth, -1);
        this.widthComputed = true;
    }

    public int getCount() {
        return this.tabs.size();
    }

    public Object getItem(int i) {
        return this.tabs.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(final int i, View view2, ViewGroup viewGroup) {
        GiftRankingTopTabAdapter$TabHolder tabHolder;
        String str = (String) getItem(i);
        // A new row gets a holder stored as its tag; a recycled row reuses that holder, so the
        // view lookups run once per inflated row.
        if (view2 == null) {
            GiftRankingTopTabAdapter$TabHolder tabHolder2 = new GiftRankingTopTabAdapter$TabHolder(this, (byte) 0);
            view2 = LayoutInflater.from(this.context).inflate(
                    R.layout.ranking_top_tab, (ViewGroup) null);
            tabHolder2.titleView = (TextView) view2.findViewById(R.id.tab_title);
            tabHolder2.indicatorView = view2.findViewById(R.id.tab_indicator);
            view2.setTag(tabHolder2);
            tabHolder = tabHolder2;
        } else {
            tabHolder = (GiftRankingTopTabAdapter$TabHolder) view2.getTag();
        }
        tabHolder.titleView.setLayoutParams(this.itemLayoutParams);
        // Both branches set the indicator visibility and the text color, so a recycled row never
        // keeps the previous tab's highlight.
        if (i == this.selectedPosition) {
            tabHolder.indicatorView.setVisibility(View.VISIBLE);
            tabHolder.titleView.setTextColor(this.context.getResources().getColor(
                    R.color.room_top_title_above));
        } else {
            tabHolder.indicatorView.setVisibility(View.GONE);
            tabHolder.titleView.setTextColor(this.context.getResources().getColor(
                    R.color.room_top_title_below));
        }
        tabHolder.titleView.setText(str);
        return view2;
    }
}
