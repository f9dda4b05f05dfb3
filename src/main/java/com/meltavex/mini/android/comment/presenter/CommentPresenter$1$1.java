/*
 * Runnable posted to the main-looper handler that reads the presenter's weakly held view.
 */
package com.meltavex.mini.android.comment.presenter;

class CommentPresenter$1$1
  implements Runnable
{
  private CommentPresenter$1 callback;

  CommentPresenter$1$1(CommentPresenter$1 callback)
  {
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.callback.presenter.mView.get();
  }
}
