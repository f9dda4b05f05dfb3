/*
 * The calls a list uses to give the controller a footer and a listener, turn auto-loading on or
 * off, and report each page request's result.
 */
package com.meltavex.mini.android.profile.loadmore;

/**
 * 加载更多状态变更的回调
 */
public interface ILoadMoreController {
    void setFooter(ILoadMoreFooter footer);
    void setListener(LoadMoreListener listener);
    void resetAutoLoad(boolean autoLoadEnabled);
    void onLoadSuccess(boolean hasMore);
    void onLoadFinished(boolean hasMore, boolean isError);
    void onLoadError(int errorCode, String errorMsg);
}
