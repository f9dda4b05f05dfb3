/*
 * Callback that gets the index set by setTabIndex when a tab view is clicked.
 */
package com.meltavex.mini.android.newsfeed.interaction;

public interface AbsTabViewHolder$OnTabClickListener {
    public abstract void onTabClick(int index);
}
