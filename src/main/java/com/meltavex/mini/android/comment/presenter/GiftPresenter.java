/*
 * Presenter for the gift tab. loadGiftList asks GiftModel for the NavBean's current page and
 * routes the outcome through GiftPresenter$1 to the view. The view is held weakly, so the
 * presenter does not keep it from being garbage-collected.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.ICommentView;
import com.meltavex.mini.android.comment.model.GiftModel;
import com.meltavex.mini.net.INetRequest;

import java.lang.ref.WeakReference;

public class GiftPresenter extends BasePresenter
{
  private GiftModel giftModel;
  WeakReference<ICommentView> mView;

  public GiftPresenter(ICommentView view)
  {
    this.mView = new WeakReference<>(view);
    this.giftModel = new GiftModel();
  }

  public final INetRequest loadGiftList(NavBean navBean, boolean showErrorToast, boolean requestFlag)
  {
    // Captured before the request, so completion signalling follows the state at the start rather
    // than after the response rewrites hasMore.
    boolean hasMore = navBean.hasMore;
    return this.giftModel.requestGiftList(navBean, false, requestFlag, new GiftPresenter$1(this, hasMore, navBean));
  }
}
