/*
 * Callbacks a presenter uses to hand a tab's NavBean to the screen, plus a lookup of a NavBean by
 * type.
 */
package com.meltavex.mini.android.comment.listener;

import com.meltavex.mini.android.comment.bean.NavBean;

public interface ICommentView {
    void onDataUpdated(NavBean navBean);

    void onLoadMoreComplete(NavBean navBean);

    void onRefreshComplete(NavBean result);

    NavBean getNavBean(int type);
}
