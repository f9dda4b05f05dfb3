/*
 * Callback through which the scroll listener reports title-bar visibility changes.
 */
package com.meltavex.mini.android.discover;

public interface DiscoverContentListScrollListener$OperateTitleBarListener {
    void onTitleBarVisibleChanged(boolean visible);
}
