/*
 * Drives the friends list's floating overlays from scroll events and fills the section title for a
 * child position. On each scroll it records the first visible row, shows or hides the title
 * layout, and asks the list view to place the group header and the section title. The list view
 * then calls back into refreshTitle. This class shares the adapter's expandable flag, section keys
 * and labels, and keeps the toggled flag between title clicks.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.ui.ExpandableListViewScrollListener;
import com.meltavex.mini.android.view.ScrollOverExpandableListView;

import java.util.List;
import java.util.Map;

public class ExpandableFriendOnscrollListener extends
		ExpandableListViewScrollListener {

	boolean groupToggled = false;
	ExpandableFriendsListAdapter adapter2;
	private ExpandableFriendsListLayoutHolder layoutHolder;
	private ScrollOverExpandableListView listView;
	private int top;
	/**
	 * Holds the section start shown last. It is -1 until the first refresh, so the first match
	 * always resets the separator.
	 */
	private int currentGroupIndex = -1;
	private ExpandableFriendsDataHolder dataHolder;

	public ExpandableFriendOnscrollListener(
			ScrollOverExpandableListView listview,
			ExpandableFriendsListAdapter exadapter,
			ExpandableFriendsDataHolder dataHolder,
			ExpandableFriendsListLayoutHolder layoutHolder) {
		super(exadapter);
		this.adapter2 = exadapter;
		this.layoutHolder = layoutHolder;
		this.dataHolder = dataHolder;
		this.listView = listview;
	}

	/**
	 * Section keys are numeric start positions. A position matches key i when key i <= position <
	 * key i+1, the last key matches any position at or above it, and the first match wins.
	 * Example: keys 0, 5, 12 and position 7 give index 5 and fix 1. Empty keys are skipped, and no
	 * match leaves the title unchanged.
	 */
	public final void refreshTitle(int position) {
		int fix = 0;
		int index = -1;
		List<String> sectionKeys = adapter2.sectionKeys;
		for (int i = 0; i < sectionKeys.size(); i++) {
			if (i < sectionKeys.size() - 1) {
				int next = Math.min(i + 1, sectionKeys.size());
				String start = sectionKeys.get(i);
				String end = sectionKeys.get(next);
				if (!TextUtils.isEmpty(start)) {
					if (position >= Integer.parseInt(start)) {
						if (!TextUtils.isEmpty(end)) {
							if (position < Integer.parseInt(end)) {
								index = Integer.parseInt(sectionKeys.get(i));
								fix = i;
								break;
							}
						}
					}
				}
			} else {
				String start = sectionKeys.get(i);
				if (!TextUtils.isEmpty(start)) {
					if (position >= Integer.parseInt(start)) {
						index = Integer.parseInt(sectionKeys.get(i));
						fix = i;
						break;
					}
				}

			}
		}
		if (sectionKeys.size() == 0) {
			return;
		}

		if (index == -1) {
			return;
		}

		Map<Integer, Map<Integer, String>> indexMap = this.dataHolder.getSectionIndexMap();
		if (indexMap == null || indexMap.size() == 0) {
			return;
		}

		Map<Integer, String> deps = indexMap.get(index);
		// The names and label are set before the empty check, so a section with no names still
		// shows its label.
		layoutHolder.firstNameAdapter.setNameMap(deps);
		layoutHolder.emptyTextView.setText(adapter2.sectionLabels.get(fix));
		if (deps == null || deps.size() == 0) {
			return;
		}

		// With up to four names the grid fills the remaining width by weight and the image is
		// hidden.
		if (deps.size() <= 4) {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.FILL_PARENT);

			llp.weight = 1;
			layoutHolder.gridView.setLayoutParams(llp);
			layoutHolder.imageView.setVisibility(View.INVISIBLE);
		} else {
			layoutHolder.imageView.setVisibility(View.VISIBLE);
			layoutHolder.imageView.postInvalidate();

		}

		final int headerTitless = index;
		final LinearLayout mTitleLayout = layoutHolder.mTitleLayout;
		final ExpandableFirstNameAdapter firstNameAdapter = layoutHolder.firstNameAdapter;
		layoutHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				groupToggled = adapter2.toggleSeparatorExpansion(headerTitless,
						v, mTitleLayout, firstNameAdapter, groupToggled);
			}
		});
		// Moving to a different section resets the separator to expanded.
		if (index != currentGroupIndex) {
			currentGroupIndex = index;
			ExpandableFriendsListAdapter.setSeparatorExpanded(true, mTitleLayout, 0);
		}
		layoutHolder.firstNameAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(final AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (view instanceof ScrollOverExpandableListView) {
			((ScrollOverExpandableListView) view).setFirstItemIndex(firstVisibleItem);
		}
		// When the adapter's flag is true, the resting title margin is restored before the list
		// view recomputes it.
		if (adapter2.expandable) {
			layoutHolder.titleLayoutParams.setMargins(0,
					CommonFriendListLayoutHolder.firstNameGridSpacing, 0, 0);
		}
		adapter2.expandable = true;
		if (firstVisibleItem - 1 > 0) {
			if (layoutHolder.mTitleLayout.getVisibility() == View.GONE) {
				layoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
				layoutHolder.mTitleLayout.invalidate();
			}
		}
		// List state 1, or a first visible row of 0 or 1, hides the title and overrides the show
		// just above.
		if (this.listView.getState() == 1) {
			layoutHolder.mTitleLayout.setVisibility(View.GONE);
		}
		if (firstVisibleItem - 1 <= 0) {
			layoutHolder.mTitleLayout.setVisibility(View.GONE);
		}
		// An empty list (the layout reports a scroll with no rows) has no first row to place
		// the floating header against.
		if (visibleItemCount == 0) {
			return;
		}
		((ExpandableFriendListView) this.listView)
				.updateFloatingHeader(firstVisibleItem);
		((ExpandableFriendListView) this.listView)
				.updateTitleVisibility(firstVisibleItem);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		super.onScrollStateChanged(view, scrollState);

	}
}
