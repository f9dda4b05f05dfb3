/*
 * Receives navigation bar updates: tab data, count changes, and selection by position or by type.
 */
package com.meltavex.mini.android.comment.view;

import com.meltavex.mini.android.comment.bean.NavBean;

public interface IStickyNavHostObserver {
	void setNavBeans(NavBean[] navBeans);
	void updateCount(NavBean navBean);
	void setSelectedPosition(int position);
	void setSelectedType(int type);
}
