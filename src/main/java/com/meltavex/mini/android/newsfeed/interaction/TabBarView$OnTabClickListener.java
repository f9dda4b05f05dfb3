/*
 * Callback that the bar invokes with the clicked tab's index.
 */
package com.meltavex.mini.android.newsfeed.interaction;

public interface TabBarView$OnTabClickListener {
    void onTabClick(int i);
}
