/*
 * Declares the subject side of an observer pattern for a navigation bar: observer registration
 * plus the bar updates that a subject forwards to its observers.
 */
package com.meltavex.mini.android.comment.view;

import com.meltavex.mini.android.comment.bean.NavBean;

public abstract class AbstractSubject<T> {

	public abstract void unregisterObserver(T observer);
	public abstract void setNavBeans(NavBean[] navBeans);
	public abstract void updateCount(NavBean navBean);
	public abstract void setSelectedPosition(int position);
	public abstract void setSelectedType(int type);
	public abstract void registerObserver(T observer);
	
}
