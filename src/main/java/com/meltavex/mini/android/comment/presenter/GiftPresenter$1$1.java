/*
 * Main-thread step after a successful gift load. It hands the gift list to the bean's adapter,
 * then, if the view still exists, reports the update. For the tab that is currently selected, it
 * also refreshes the adapter and ends the pending refresh or load-more.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.adapter.GiftListAdapter;
import com.meltavex.mini.android.comment.bean.NavBean;

class GiftPresenter$1$1
  implements Runnable
{
  private GiftPresenter$1 callback;
  private NavBean resultBean;

  GiftPresenter$1$1(GiftPresenter$1 callback, NavBean resultBean)
  {
    this.callback = callback;
    this.resultBean = resultBean;
  }

  @Override
  public void run()
  {
    // resultBean is the same NavBean that was passed to loadGiftList, because the model reports
    // its own bean.
    GiftListAdapter giftListAdapter = (GiftListAdapter)this.resultBean.adapter;
    // The model has already dropped a page from an outdated request.
    giftListAdapter.setGifts(this.resultBean.gifts);
    // The adapter already holds the new list here; only the view callbacks need a live view.
    if (this.callback.presenter.mView.get() == null)
      return;
    this.callback.presenter.mView.get().onDataUpdated(this.callback.navBean);
    // scrollPosition is static, so only the tab whose type matches it is redrawn and told of
    // completion.
    if (NavBean.scrollPosition == this.callback.navBean.type)
    {
      giftListAdapter.notifyDataSetChanged();
      // Uses hasMore as it was when the load started: false ends a load-more, true ends a refresh.
      if (!this.callback.hasMoreAtRequest)
      {
        this.callback.presenter.mView.get().onLoadMoreComplete(this.callback.navBean);
        return;
      }
      this.callback.presenter.mView.get().onRefreshComplete(this.callback.navBean);
    }
  }
}
