/*
 * One column of the staggered layout. It holds a left edge and width, which the list sets while
 * measuring. Its top and bottom are computed on demand by scanning the list's current children for
 * views at its left edge, plus all full-width views. The list compares these edges to pick a
 * column for each new row and to line columns up.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

import android.view.View;

public class MultiColumnListView$Column {
	public int columnWidth;
	public int columnLeft;
	final MultiColumnListView listView;
	private int savedBottom;
	private int savedTop;
	private int mIndex;

	public MultiColumnListView$Column(MultiColumnListView listView, int mIndex) {
		this.listView = listView;
		this.savedBottom = 0;
		this.savedTop = 0;
		this.mIndex = mIndex;
	}

	public final int getLeft() {
		return this.columnLeft;
	}

	public final void clear() {
		this.savedBottom = 0;
		this.savedTop = 0;
	}

	/**
	 * Lowest bottom among matching children. With none attached, it falls back to savedTop, so an
	 * empty column reports the top it had when save() last ran.
	 */
	public int getBottom() {
		int i = -2147483648;
		int j = this.listView.getChildCount();
		for (int k = 0;; ++k) {
			if (k >= j) {
				if (i != -2147483648)
					break;
				return this.savedTop;
			}
			View view = this.listView.getChildAt(k);
			if (((view.getLeft() != this.columnLeft) && (!this.listView.isFullWidthView(view)))
					|| (i >= view.getBottom()))
				continue;
			i = view.getBottom();
		}
		return i;
	}

	public final int getColumnWidth() {
		return this.columnWidth;
	}

	public final int getIndex() {
		return this.mIndex;
	}

	/**
	 * Highest top among matching children, or 0 when none match.
	 */
	public int getTop() {
		int i = 2147483647;
		int j = this.listView.getChildCount();
		for (int k = 0;; ++k) {
			if (k >= j) {
				if (i != 2147483647)
					break;
				return 0;
			}
			View view = this.listView.getChildAt(k);
			if (((view.getLeft() != this.columnLeft) && (!this.listView.isFullWidthView(view)))
					|| (i <= view.getTop()))
				continue;
			i = view.getTop();
		}
		return i;
	}

	public final void offsetTopAndBottom(int offset) {
		if (offset == 0)
			return;
		int i = this.listView.getChildCount();
		for (int j = 0; j < i; ++j) {
			View view = this.listView.getChildAt(j);
			if ((view.getLeft() == this.columnLeft) || (this.listView.isFullWidthView(view)))
				view.offsetTopAndBottom(offset);
		}
	}

	public final void save() {
		this.savedBottom = 0;
		this.savedTop = getTop();
	}
}
