/*
 * Builds the gift-list request for the NavBean's current page and attaches GiftModel$1 to handle
 * the response.
 */
package com.meltavex.mini.android.comment.model;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;

public class GiftModel extends BaseCommentModel
{
  public final INetRequest requestGiftList(NavBean navBean, boolean showErrorToast, boolean requestFlag, OnGetDataCallBack callback)
  {
    // Snapshot used by the response handler to detect a hasMore change while the request is in
    // flight.
    boolean hasMore = navBean.hasMore;
    // Pages are 1-based and turned into an item offset: pageIndex 3 with pageSize 20 starts at
    // item 40.
    return ServiceProvider.getAlbumsDefault(navBean.sourceId, navBean.cursor, (navBean.pageIndex - 1) * navBean.pageSize, navBean.pageSize,
        new GiftModel$1(this, showErrorToast, navBean, hasMore, callback), requestFlag);
  }
}
