/*
 * Called by startLoading right after the item shows its loading state.
 */
package com.meltavex.mini.android.view;

/**
 * 加载更多时被触发的listener
 */
public interface LoadMoreViewItem$onLoadListener {
    public void onLoadMore();
}
