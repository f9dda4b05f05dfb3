/*
 * Column used for header and footer rows; its top and bottom come from the list and span every
 * regular column.
 */
package com.meltavex.mini.android.view.pinterestLikeAdapterView;

class MultiColumnListView$FixedColumn extends MultiColumnListView$Column {
	private MultiColumnListView listView;

	public MultiColumnListView$FixedColumn(MultiColumnListView listView) {
		super(listView, 2147483647);
		this.listView = listView;
	}

	@Override
	public final int getBottom() {
		return listView.getHeaderBottomPosition();
	}

	@Override
	public final int getTop() {
		return listView.getHeaderTopPosition();
	}
}
