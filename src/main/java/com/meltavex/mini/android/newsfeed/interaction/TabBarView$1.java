/*
 * Bridges holder clicks to the bar: it first selects the clicked tab, so the highlight updates
 * even with no listener set, then passes the index to onTabClickListener if one is registered.
 */
package com.meltavex.mini.android.newsfeed.interaction;

class TabBarView$1 implements AbsTabViewHolder$OnTabClickListener {
    private TabBarView tabBar;

    TabBarView$1(TabBarView tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void onTabClick(int tabIdx) {
        this.tabBar.setSelectedTabIdx(tabIdx);
        if (this.tabBar.onTabClickListener != null) {
            TabBarView$OnTabClickListener listener = this.tabBar.onTabClickListener;
            this.tabBar.getHolder(tabIdx);
            listener.onTabClick(tabIdx);
        }
    }
}
