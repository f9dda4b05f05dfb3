/*
 * Presenter for the like tab. loadLikeList asks LikeModel for the NavBean's current page and
 * routes the outcome through LikePresenter$1 to the view. The view is held weakly, so the
 * presenter does not keep it from being garbage-collected.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.bean.NavBean;
import com.meltavex.mini.android.comment.listener.ICommentView;
import com.meltavex.mini.android.comment.model.LikeModel;
import com.meltavex.mini.net.INetRequest;

import java.lang.ref.WeakReference;

public class LikePresenter extends BasePresenter
{
  private LikeModel likeModel;
  WeakReference<ICommentView> mView;

  public LikePresenter(ICommentView view)
  {
    this.mView = new WeakReference<>(view);
    this.likeModel = new LikeModel();
  }

  public final INetRequest loadLikeList(NavBean navBean, boolean showErrorToast, boolean requestFlag)
  {
    // Captured before the request, so completion signalling follows the state at the start rather
    // than after the response rewrites hasMore.
    boolean hasMore = navBean.hasMore;
    return this.likeModel.requestLikeList(navBean, false, requestFlag, new LikePresenter$1(this, navBean, hasMore));
  }
}
