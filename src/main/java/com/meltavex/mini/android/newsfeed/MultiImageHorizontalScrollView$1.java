/*
 * Deferred task that centres the strip on a stored thumbnail position and then highlights that
 * thumbnail; the click handler posts it with a short delay.
 */
package com.meltavex.mini.android.newsfeed;

class MultiImageHorizontalScrollView$1 implements Runnable {

	private MultiImageHorizontalScrollView scrollView;
	private int position;

	MultiImageHorizontalScrollView$1(MultiImageHorizontalScrollView scrollView, int position) {
		this.scrollView = scrollView;
		this.position = position;
	}

	@Override
	public void run() {
		this.scrollView.setCenter(this.position);
		this.scrollView.setSelected(this.position);
	}

}
