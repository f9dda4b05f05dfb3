/*
 * Drives a pinned section title over a sectioned friend list from scroll events. onScroll shows or
 * hides the title layout and maps the first content row to a section through the adapter's header
 * keys. updateSectionTitle then refreshes that section's first-name grid and hint, and onScroll
 * pushes the title up while the next separator row slides under it. While scroll is locked, events
 * only go to the base listener. A fling or touch scroll also hides the soft keyboard. The adapter
 * must be a CommonFriendListAdapter and the list a CommonFriendListView, since both are cast
 * without checks.
 */
package com.meltavex.mini.android.friends;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.List;
import java.util.Map;

/**
 * 好友列表滑动监听
 *
 */
public class FriendOnscrollListener extends ListViewScrollListener {
    BaseAdapter adapter;
    private CommonFriendListDataHolder         dataHolder;
    private CommonFriendListLayoutHolder       layoutHolder;
    private ScrollOverListView                 listView;
    /**
     * Toggle state that is handed to toggleSection on each title click and replaced by its return
     * value.
     */
    boolean titleClicked = false;
    /**
     * Header position of the section shown last; it starts at -1 so the first real section always
     * resets the title layout.
     */
    private int currentSection = -1;

    public FriendOnscrollListener(ScrollOverListView mlistview, BaseAdapter adapter,
                                 CommonFriendListDataHolder dataHolder, CommonFriendListLayoutHolder layoutHolder) {
    	super(adapter);
        this.adapter = adapter;
        this.layoutHolder = layoutHolder;
        this.dataHolder = dataHolder;
        this.listView = mlistview;
    }

    private int top;
    /**
     * When true, onScroll skips all title handling; set through setScrollLocked.
     */
    private boolean scrollLocked = false;
    
    private void hideKeyboard() {
    	Methods.logInfo("", "---execute all friends hidekeyboard");
        // 隐藏软件盘
        if (layoutHolder.searchBox != null) {
        	Methods.hideKeyboard(layoutHolder.searchBox);
        } else if (layoutHolder.selectedEditText != null) {
        	Methods.hideKeyboard(layoutHolder.selectedEditText);
        }
    }

    private boolean isScrollLocked() {
        return this.scrollLocked;
    }

    /**
     * 根据内容位置更新顶部的分组标题
     */
    private void updateSectionTitle(int sectionPosition) {
        List<String> headerKeys = ((CommonFriendListAdapter) adapter).headerKeys;
        int headerIndex = 0, sectionArray = -1;
        // Finds the key i with keys[i] <= position < keys[i+1], and for the last key only needs
        // position >= keys[i]. With keys "0","5","12": position 7 gives headerIndex 1 and
        // sectionArray 5, and position 20 gives 2 and 12. Empty keys never match, and a
        // non-numeric key throws from parseInt.
        for (int i = 0; i < headerKeys.size(); i++) {
            if (i < headerKeys.size() - 1) {
                int nextIndex = Math.min(i + 1, headerKeys.size());
                String massgeIndexString = headerKeys.get(i);
                String messgeNeghbourString = headerKeys.get(nextIndex);
                if (!TextUtils.isEmpty(massgeIndexString)
                        && sectionPosition >= Integer.parseInt(massgeIndexString)
                        && !TextUtils.isEmpty(messgeNeghbourString)
                        && sectionPosition < Integer.parseInt(messgeNeghbourString)) {
                    headerIndex = i;
                    sectionArray = Integer.parseInt(headerKeys.get(i));
                    break;
                }
            } else {
                String listString = headerKeys.get(i);
                if (!TextUtils.isEmpty(listString)
                        && sectionPosition >= Integer.parseInt(listString)) {
                    headerIndex = i;
                    sectionArray = Integer.parseInt(headerKeys.get(i));
                }
            }
        }

        if (headerKeys.size() == 0) {
            //没有数据
            return;
        }
        // Still -1 when the position lies before every key, so no section applies.
        if (sectionArray == -1) {
            return;
        }

        final Map<Integer, Map<Integer, String>> sectionMaps = ((CommonFriendListAdapter) adapter)
                .getSectionMaps();
        if (sectionMaps == null) {
            //没有数据
            return;
        }
        if (sectionMaps.size() == 0) {
            //没有数据
            return;
        }
        // The map may be null here; it is still passed to the name adapter before the null check
        // further down.
        Map<Integer, String> map = sectionMaps.get(sectionArray);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
        params.weight = 1;
        layoutHolder.firstNameGrid.setLayoutParams(params);
        final LinearLayout mTitleLayout = layoutHolder.mTitleLayout;
        final CommonFirstNameAdapter firstNameAdapter = layoutHolder.firstNameAdapter;
        layoutHolder.firstNameAdapter.setNameMap(map);
        // For type 0 the hint comes from sectionKeys at headerIndex + 1, otherwise at headerIndex.
        // With type 0 the list therefore needs at least headerIndex + 2 entries or get throws.
        if (dataHolder.getType() == 0) {
            layoutHolder.firstNameHint
                    .setText(((CommonFriendListAdapter) adapter).sectionKeys.get(headerIndex + 1));
        } else {
            layoutHolder.firstNameHint
                    .setText(((CommonFriendListAdapter) adapter).sectionKeys.get(headerIndex));
        }

        final int headerSection = sectionArray;
        // The click listener is replaced on every update, so a click always toggles the section
        // currently under the title.
        layoutHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleClicked = ((CommonFriendListAdapter) adapter).toggleSection(headerSection, v,
                        mTitleLayout, firstNameAdapter, titleClicked);
            }
        });

        if (map == null) {
            //没有数据
            return;
        }
        if (map.size() == 0) {
            //没有数据
            return;
        }

        // The header image is shown only when the section has more than four names.
        if (map.size() <= 4) {
            layoutHolder.headerImage.setVisibility(View.INVISIBLE);
        } else {
            layoutHolder.headerImage.setVisibility(View.VISIBLE);
            layoutHolder.headerImage.postInvalidate();
        }

        // Only a change of section resets the title layout; scrolling within one section only
        // refreshes the grid.
        if (sectionArray != currentSection) {
            currentSection = sectionArray;
            CommonFriendListAdapter.updateSectionLayout(true,
                    layoutHolder.headerLayout, mTitleLayout, 0);
        }
        layoutHolder.firstNameAdapter.notifyDataSetChanged();
    }

    public final void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (isScrollLocked()) {
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            return;
        }
        if (view instanceof ScrollOverListView) {
            ((ScrollOverListView) view)
                    .setFirstItemIndex(firstVisibleItem);
        }
        // 显示sectionTitle
        if (adapter.getCount() == 0) {
            layoutHolder.mTitleLayout.setVisibility(View.GONE);
            return;
        }
        // One-based index of the first content row. With 2 header views and firstVisibleItem 5 it
        // is 4, and updateSectionTitle then receives adapter position 3.
        int getContentAdapterFirstIndex = firstVisibleItem
                - listView.getHeaderViewsCount() + 1;
        // The title appears only when a content row is at the top. It is hidden when a header view
        // is at the top, but only while rows are visible.
        if (getContentAdapterFirstIndex > 0) {
            if (layoutHolder.mTitleLayout.getVisibility() == View.GONE) {
                layoutHolder.mTitleLayout
                        .setVisibility(View.VISIBLE);
                layoutHolder.mTitleLayout.invalidate();
            }
        } else if (visibleItemCount != 0) {
            layoutHolder.mTitleLayout.setVisibility(View.GONE);
        }

        // Searching, or list state 1, hides the title whatever the scroll position.
        if (dataHolder.isSearching
                || listView.mCurrentState == 1) {
            // 正在搜索
            layoutHolder.mTitleLayout.setVisibility(View.GONE);
        }

        // This repeats the hide for a header view at the top, even when visibleItemCount is 0.
        if (getContentAdapterFirstIndex <= 0) {
            layoutHolder.mTitleLayout.setVisibility(View.GONE);
        }

        if (visibleItemCount == 0) return;
        if (getContentAdapterFirstIndex - 1 < 0) return;
        // 更新
        updateSectionTitle(getContentAdapterFirstIndex - 1);

        // 确定当前headerItemposition
        boolean headerVisible = false;
        // Records the first visible separator row (view type 1) as headerPosition, or -1 if no
        // separator is on screen.
        for (int i = 0; i < visibleItemCount; i++) {
            ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter.getItemViewType(firstVisibleItem + i) == 1) {
                headerVisible = true;
                ((CommonFriendListView)listView).headerPosition = firstVisibleItem + i;
                break;
            }
        }
        if (!headerVisible) {
            ((CommonFriendListView)listView).headerPosition = -1;
        }
        CommonFriendListView friendListView = (CommonFriendListView)listView;
        {
            CommonFriendListView listView = friendListView;
            final View childView = listView.getChildAt(0);
            if (childView != null) {
                int firstVisiblePosition = listView.getPositionForView(childView);
                // Applies only when the separator is below the top row and still among the
                // attached children.
                if (listView.headerPosition > firstVisiblePosition && listView.headerPosition - firstVisiblePosition < listView.getChildCount()) {
                    View firstVisibleView = listView.getChildAt(listView.headerPosition - firstVisiblePosition);
                    int headerHeight = listView.layoutHolder.mTitleLayout.getHeight();
                    if (firstVisibleView.getTop() < headerHeight) {
                        // Pushes the title up by the overlap and never further than its own
                        // height. With a 40 px title and the separator's top at 25, the offset is
                        // -15; at top 0 it is -40.
                        listView.headerOffset = firstVisibleView.getTop() - headerHeight;
                        listView.headerOffset = Math.max(listView.headerOffset, -headerHeight);
                    } else {
                        listView.headerOffset = 0;
                    }
                } else {
                    listView.headerOffset = 0;
                }
                // 刷新位置
                listView.layoutHolder.titleLayoutParams.setMargins(0, listView.headerOffset, 0, 0);
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        // The keyboard is hidden on fling or touch scroll, not when scrolling goes idle.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            hideKeyboard();
        }
    }

}
