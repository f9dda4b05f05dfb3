/*
 * Notified by BaseTitlebarThreeTabLayout on each tab selection, without the tab index.
 */
package com.meltavex.mini.android.newsfeed.view;

public interface BaseTitlebarThreeTabLayout$OnTabClickListener {

    /** 
     * 供外部调用的Tab Click事件监听器
     */
	public abstract void onTabClick();
}
