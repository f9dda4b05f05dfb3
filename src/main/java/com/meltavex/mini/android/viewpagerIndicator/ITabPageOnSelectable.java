package com.meltavex.mini.android.viewpagerIndicator;

/**
 * Told the index of the tab that a tab page indicator has just selected.
 */
public interface ITabPageOnSelectable {
    void onTabSelected(int position);
}
