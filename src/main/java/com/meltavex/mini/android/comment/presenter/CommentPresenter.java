/*
 * Presenter for comments. It holds a CommentModel and its view through a WeakReference, so the
 * presenter does not keep the view from being garbage-collected. Its constructor is private.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.bean.ParamBean;
import com.meltavex.mini.android.comment.listener.ICommentView;
import com.meltavex.mini.android.comment.model.CommentModel;

import java.lang.ref.WeakReference;

public class CommentPresenter extends BasePresenter
{
  private CommentModel commentModel;
  WeakReference<ICommentView> mView;

  private CommentPresenter(ICommentView view)
  {
    this.mView = new WeakReference<>(view);
    this.commentModel = new CommentModel();
  }

  private void loadComments()
  {
    new ParamBean();
    new CommentPresenter$1(this);
  }
}
