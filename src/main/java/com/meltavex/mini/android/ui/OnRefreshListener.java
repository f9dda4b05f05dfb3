package com.meltavex.mini.android.ui;

/**
 * Callbacks for pull-to-refresh, load-more, load, reset and header or footer becoming visible.
 */
public interface OnRefreshListener {

    void onPullRefresh();

    void onLoadMore();

    void load();

    void reset();

    void onHeaderShow();

    void onFooterShow();
}
