/*
 * Container that owns an ordered list of tab holders and lays out their views, with an optional
 * divider view between neighbours. Each holder's tab index is kept equal to its list position.
 * setSelectedTabIdx marks only the holder at the given index as selected. Holder clicks arrive
 * through holderClickListener, which selects the tab and then forwards the index to
 * onTabClickListener.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TabBarView extends LinearLayout {
    /**
     * Created in init, which every constructor calls.
     */
    private ArrayList<AbsTabViewHolder> tabHolders;
    private int selectedTabIdx;
    private LayoutInflater mLayoutInflater;
    private int dividerLayoutId;
    protected TabBarView$OnTabClickListener onTabClickListener;
    private AbsTabViewHolder$OnTabClickListener holderClickListener = new TabBarView$1(this);

    public TabBarView(Context context) {
        super(context);
        init();
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TabBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private List<AbsTabViewHolder> getTabHolders() {
        if (this.tabHolders != null) {
            return Collections.unmodifiableList(this.tabHolders);
        }
        return null;
    }

    /**
     * An out-of-range index leaves every holder unselected; with three holders, index 1 gives
     * false, true, false.
     */
    public void setSelectedTabIdx(int selectedTabIdx) {
        this.selectedTabIdx = selectedTabIdx;
        if (this.tabHolders != null) {
            for (int i = 0; i < this.tabHolders.size(); i++) {
                this.tabHolders.get(i).setSelected(i == selectedTabIdx);
            }
        }
    }

    private int getSelectedTabIdx() {
        return this.selectedTabIdx;
    }

    private void resetIndices() {
        updateIndicesFrom(0);
    }

    /**
     * Children are rebuilt as holder, divider, holder and so on. A divider is inflated only before
     * the second and later tabs, and only when dividerLayoutId is positive.
     */
    private void rebuildViews() {
        removeAllViews();
        if (this.tabHolders != null && this.tabHolders.size() > 0) {
            for (int i = 0; i < this.tabHolders.size(); i++) {
                if (i > 0 && this.dividerLayoutId > 0) {
                    addView(this.mLayoutInflater.inflate(this.dividerLayoutId, this, false));
                }
                addView(this.tabHolders.get(i).getView());
            }
        }
    }

    private void addAllHolders(List<AbsTabViewHolder> list) {
        if (list != null && list.size() > 0 && this.tabHolders != null) {
            for (AbsTabViewHolder addHolder : list) {
                addHolder(addHolder);
            }
        }
    }

    public final void addHolder(AbsTabViewHolder holder) {
        if (holder != null && this.tabHolders != null) {
            // The first holder added becomes selected, so a new bar starts with tab 0 highlighted.
            if (this.tabHolders.size() == 0) {
                holder.setSelected(true);
            }
            holder.setOnTabClickListener(this.holderClickListener);
            // The index is the list size before the add, which equals the holder's position.
            holder.setTabIndex(this.tabHolders.size());
            this.tabHolders.add(holder);
            if (this.tabHolders.size() > 1 && this.dividerLayoutId > 0) {
                addView(this.mLayoutInflater.inflate(this.dividerLayoutId, this, false));
            }
            addView(holder.getView());
        }
    }

    public final AbsTabViewHolder getHolder(int idx) {
        // An out-of-range index returns null instead of throwing.
        if (this.tabHolders == null || this.tabHolders.size() <= idx || idx < 0) {
            return null;
        }
        return this.tabHolders.get(idx);
    }

    private void removeHolder(AbsTabViewHolder holder) {
        if (holder != null) {
            if (this.tabHolders != null) {
                this.tabHolders.remove(holder);
                updateIndicesFrom(0);
            }
            // With dividers, the whole bar is rebuilt, because removing only the tab's view would
            // leave its divider behind.
            if (this.dividerLayoutId > 0) {
                rebuildViews();
            } else {
                removeView(holder.getView());
            }
        }
    }

    private void init() {
        this.tabHolders = new ArrayList<>();
        this.mLayoutInflater = LayoutInflater.from(getContext());
    }

    private AbsTabViewHolder removeHolderAt(int idx) {
        if (getChildCount() <= idx || idx < 0) {
            return null;
        }
        AbsTabViewHolder ret = null;
        if (this.tabHolders != null && this.tabHolders.size() > idx) {
            ret = this.tabHolders.remove(idx);
            // Only the holders after the removed one change position, so renumbering starts at
            // idx.
            updateIndicesFrom(idx);
        }
        if (this.dividerLayoutId > 0) {
            rebuildViews();
        } else {
            removeViewAt(idx);
        }
        return ret;
    }

    private void updateIndicesFrom(int startIdx) {
        // A start index that is out of range does nothing.
        if (this.tabHolders != null && startIdx >= 0 && startIdx < this.tabHolders.size()) {
            for (int i = startIdx; i < this.tabHolders.size(); i++) {
                this.tabHolders.get(i).setTabIndex(i);
            }
        }
    }

    public void setDividerLayoutId(int dividerLayoutId) {
        this.dividerLayoutId = dividerLayoutId;
        // Rebuilding applies the new divider to holders that were added before it was set.
        if (this.tabHolders != null && this.tabHolders.size() > 0) {
            rebuildViews();
        }
    }

    public void setOnTabClickListener(TabBarView$OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
