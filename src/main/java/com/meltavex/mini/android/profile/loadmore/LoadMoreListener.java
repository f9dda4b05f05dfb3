/*
 * Invoked once per accepted loadMore, after the footer shows loading.
 */
package com.meltavex.mini.android.profile.loadmore;

/**
 * 加载更多时的回调
 */
public interface LoadMoreListener {

    void onLoadMore();
}
