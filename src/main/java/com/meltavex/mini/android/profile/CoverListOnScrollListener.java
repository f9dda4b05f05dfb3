/*
 * Scroll listener that tells a ListViewForCover to start loading more once the list end is reached
 * or comes within five rows of it. It keeps the last visible end and total count between calls so
 * that it fires once per approach.
 */
package com.meltavex.mini.android.profile;

import android.widget.AbsListView;

public class CoverListOnScrollListener implements AbsListView.OnScrollListener {

    // 预加载数目
    private static int preloadCount = 5;

    private int lastVisibleItem = -1;

    private int lastTotalCount = -1;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int current = firstVisibleItem + visibleItemCount;
        // With first 10, visible 8 and total 20, current is 18 and 18+5>=20; it fires if the last
        // call had lastVisibleItem 14, since 14+5<20. A repeat call with current 18 fails both
        // tests.
        if ((current == totalItemCount && current != lastVisibleItem) || (current + preloadCount >= totalItemCount && lastVisibleItem + preloadCount < lastTotalCount)) {
            if (view instanceof ListViewForCover) {
                ListViewForCover list = (ListViewForCover) view;

                list.startLoadMore();
            }
        }

        this.lastVisibleItem = current;
        this.lastTotalCount = totalItemCount;
    }

}
