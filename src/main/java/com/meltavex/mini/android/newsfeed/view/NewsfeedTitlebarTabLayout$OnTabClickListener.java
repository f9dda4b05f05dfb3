package com.meltavex.mini.android.newsfeed.view;

/**
 * Receives the index of the tab just styled as selected.
 */
public interface NewsfeedTitlebarTabLayout$OnTabClickListener {
    /**
     * 供外部调用的Tab Click事件监听器
     * 
     * @param id
     */
	void onTabSelected(int id);
}
