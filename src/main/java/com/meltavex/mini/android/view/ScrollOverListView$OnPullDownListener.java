package com.meltavex.mini.android.view;

/**
 * Told by a pull-to-refresh list when the user pulls it down to refresh and when it wants the
 * next page (the footer was tapped or the end was reached). The list calls onLoadMore; a listener
 * may implement it under the name onMore or onPullUpRefresh instead, which onLoadMore hands on to.
 */
public interface ScrollOverListView$OnPullDownListener {
    void onRefresh();

    default void onLoadMore() {
        onMore();
    }

    default void onMore() {
        onPullUpRefresh();
    }

    default void onPullUpRefresh() {
    }
}
