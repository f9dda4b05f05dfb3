/*
 * Broadcasts navigation bar updates to observers kept in an ArrayList. Each update method loops
 * over the list in registration order and passes the same argument to every observer.
 * registerObserver and unregisterObserver delegate to addObserver and removeObserver.
 */
package com.meltavex.mini.android.comment.view;

import com.meltavex.mini.android.comment.bean.NavBean;

import java.util.ArrayList;
import java.util.List;

public class StickNavHostSubject extends AbstractSubject<IStickyNavHostObserver>{
	/**
	 * Duplicates are allowed, so an observer registered twice gets each update twice, and
	 * ArrayList.remove drops only the first matching entry. Adding or removing an observer from
	 * inside a callback during one of the loops throws ConcurrentModificationException.
	 */
	private List<IStickyNavHostObserver> observers = new ArrayList<IStickyNavHostObserver>();
	
	private void removeObserver(IStickyNavHostObserver observer) {
		observers.remove(observer);
	}
	
	public final void addObserver(IStickyNavHostObserver observer){
		observers.add(observer);
	}
	
	@Override
	public final void setNavBeans(NavBean[] navBeans) {
		for (IStickyNavHostObserver o : observers) {
			o.setNavBeans(navBeans);
		}
	}

	@Override
	public final void updateCount(NavBean navBean) {
		for (IStickyNavHostObserver o : observers) {
			o.updateCount(navBean);
		}
	}

	@Override
	public final void setSelectedPosition(int position) {
		for (IStickyNavHostObserver o : observers) {
			o.setSelectedPosition(position);
		}
	}

	@Override
	public final void setSelectedType(int type) {
		for (IStickyNavHostObserver o : observers) {
			o.setSelectedType(type);
		}
	}
	@Override
	public final void unregisterObserver(IStickyNavHostObserver observer) {
		this.removeObserver(observer);
	}
	@Override
	public final void registerObserver(IStickyNavHostObserver observer) {
		this.addObserver(observer);
	}



}
