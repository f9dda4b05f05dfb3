/*
 * Callback the like model reports to. Each result is posted to the shared main-looper handler:
 * success as LikePresenter$1$1 with the returned bean, and error as LikePresenter$1$2. It keeps
 * the presenter, the NavBean and hasMore as it was when loadLikeList started.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.utils.json.JsonObject;

class LikePresenter$1
  implements OnGetDataCallBack
{
  final LikePresenter presenter;
  final NavBean navBean;
  /**
   * Decides whether the view gets onLoadMoreComplete or onRefreshComplete.
   */
  final boolean hasMoreAtRequest;

  LikePresenter$1(LikePresenter presenter, NavBean navBean, boolean hasMoreAtRequest)
  {
    this.presenter = presenter;
    this.navBean = navBean;
    this.hasMoreAtRequest = hasMoreAtRequest;
  }

  private void postSuccess(NavBean resultBean)
  {
    BasePresenter.mHandler.post(new LikePresenter$1$1(this, resultBean));
  }

  @Override
  public final void onError(JsonObject response)
  {
    BasePresenter.mHandler.post(new LikePresenter$1$2(this));
  }

  @Override
  public final void onSuccess(Object data)
  {
    NavBean resultBean = (NavBean)data;
    BasePresenter.mHandler.post(new LikePresenter$1$1(this, resultBean));
  }
}
