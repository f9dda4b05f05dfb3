/*
 * Main-thread step after a failed like load. The list is left unchanged; for the selected tab with
 * a live view, it ends the pending refresh or load-more.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.bean.NavBean;

class LikePresenter$1$2
  implements Runnable
{
  private LikePresenter$1 callback;

  LikePresenter$1$2(LikePresenter$1 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    // scrollPosition is static, so only the tab whose type matches it hears of the failure.
    if (NavBean.scrollPosition == this.callback.navBean.type)
    {
      if (this.callback.presenter.mView.get() == null) {
        return;
      }
      // hasMore false at request time ends a load-more; otherwise a refresh is ended.
      if (!this.callback.hasMoreAtRequest)
      {
        this.callback.presenter.mView.get().onLoadMoreComplete(this.callback.navBean);
        return;
      }
      this.callback.presenter.mView.get().onRefreshComplete(this.callback.navBean);
    }
  }
}
