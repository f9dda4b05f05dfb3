/*
 * Runnable that, while the publisher is visible, scrolls the feed list so the item at its saved
 * position has its top 54 dp above the list's bottom edge.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class NewsfeedContentFragment$41$1 implements Runnable {
	private NewsfeedContentFragment$41 outer;

	NewsfeedContentFragment$41$1(NewsfeedContentFragment$41 outer) {
		this.outer = outer;
	}

	public void run() {
		if (this.outer.fragment.getPublisher().getVisibility() == View.VISIBLE) {
			// The offset is the list height minus 54 dp; for example, a 600 px list at density 2
			// puts the row top at 600 - 108 = 492 px.
			this.outer.fragment.feedListView.setSelectionFromTop(this.outer.fragment.feedListView.position,
					this.outer.fragment.feedListView.getHeight() - Methods.dpToPx(54));
		}

		new StringBuilder("isOpen=").append(
				this.outer.fragment.feedListView.position).append(" count=")
				.append(this.outer.fragment.feedListView.getHeaderViewsCount())
				.append(" height=").append(this.outer.fragment.feedListView.getHeight());
	}
}
