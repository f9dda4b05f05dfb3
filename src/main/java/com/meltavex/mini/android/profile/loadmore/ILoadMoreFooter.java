package com.meltavex.mini.android.profile.loadmore;

import android.view.View;

/**
 * 底部具体视图
 */
public interface ILoadMoreFooter {
    // 显示加载中
    void showLoading();
    // 显示加载更多
    void showLoadMore();
    // 设置是否还有更多
     void setHasMore(boolean hasMore);
    // 获取具体视图
    View getView();
    /**
     * 自定义视图可根据是否有更多和是否加载出错操作相应的UI
     * @param hasMore 是否还有更多可加载
     * @param isError 是否加载出错
     */
    void updateState(boolean hasMore, boolean isError);
}
