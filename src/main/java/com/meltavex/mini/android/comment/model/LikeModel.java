/*
 * Builds the like-list request for a NavBean page. Unlike the gift request, it passes pageIndex
 * itself rather than an item offset.
 */
package com.meltavex.mini.android.comment.model;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;

public class LikeModel extends BaseCommentModel
{
  public final INetRequest requestLikeList(NavBean navBean, boolean showErrorToast, boolean requestFlag, OnGetDataCallBack callback)
  {
    // Snapshot of hasMore for the response handler's staleness check.
    boolean hasMore = navBean.hasMore;
    return ServiceProvider.getLikeList(navBean.cursor, navBean.pageIndex, navBean.pageSize, new LikeModel$1(this, showErrorToast, navBean, hasMore, callback), requestFlag);
  }
}
