package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.adapter.LikeListAdapter;
import com.meltavex.mini.android.comment.bean.NavBean;

/**
 * Applies a like page to the adapter on the main thread.
 */
class LikePresenter$1$1
  implements Runnable
{
  private LikePresenter$1 callback;
  private NavBean resultBean;

  LikePresenter$1$1(LikePresenter$1 callback, NavBean resultBean)
  {
    this.callback = callback;
    this.resultBean = resultBean;
  }

  @Override
  public void run()
  {
    // The adapter comes from the bean held by the callback, not from resultBean. The model has
    // already dropped a page from an outdated request.
    LikeListAdapter likeListAdapter = (LikeListAdapter)this.callback.navBean.adapter;
    likeListAdapter.setLikes(this.resultBean.getLikes());
    if (this.callback.presenter.mView.get() == null)
      return;
    this.callback.presenter.mView.get().onDataUpdated(this.callback.navBean);
    // Only the visible tab redraws and ends its refresh or its load-more. hasMore at request time
    // picks which one.
    if (NavBean.scrollPosition == this.callback.navBean.type)
    {
      likeListAdapter.notifyDataSetChanged();
      if (!this.callback.hasMoreAtRequest)
      {
        this.callback.presenter.mView.get().onLoadMoreComplete(this.callback.navBean);
        return;
      }
      this.callback.presenter.mView.get().onRefreshComplete(this.callback.navBean);
    }
  }
}
