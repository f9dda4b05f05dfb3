/*
 * Carries the expanded flag that marks whether a trailer rotation is posted; the fragment supplies
 * run.
 */
package com.meltavex.mini.android.live;

class LiveAggregatePageFragment$TrailerCycleRunnable implements Runnable {
	public boolean expanded=false;
	private LiveAggregatePageFragment fragment;
	LiveAggregatePageFragment$TrailerCycleRunnable(LiveAggregatePageFragment liveAggregatePageFragment) {}
	public void run() {
	}
	
}
