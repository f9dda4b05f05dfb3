/*
 * Callback the gift model reports to. Each result is posted to the shared main-looper handler:
 * success as GiftPresenter$1$1 with the returned bean, and error as GiftPresenter$1$2. It keeps
 * the presenter, the NavBean and hasMore as it was when loadGiftList started.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.utils.json.JsonObject;

class GiftPresenter$1
  implements OnGetDataCallBack
{
  final GiftPresenter presenter;
  /**
   * Decides whether the view gets onLoadMoreComplete or onRefreshComplete.
   */
  final boolean hasMoreAtRequest;
  final NavBean navBean;

  GiftPresenter$1(GiftPresenter presenter, boolean hasMoreAtRequest, NavBean navBean)
  {
    this.presenter = presenter;
    this.hasMoreAtRequest = hasMoreAtRequest;
    this.navBean = navBean;
  }

  private void postSuccess(NavBean resultBean)
  {
    BasePresenter.mHandler.post(new GiftPresenter$1$1(this, resultBean));
  }

  @Override
  public final void onError(JsonObject response)
  {
    BasePresenter.mHandler.post(new GiftPresenter$1$2(this));
  }

  @Override
  public final void onSuccess(Object data)
  {
    NavBean resultBean = (NavBean)data;
    BasePresenter.mHandler.post(new GiftPresenter$1$1(this, resultBean));
  }
}
