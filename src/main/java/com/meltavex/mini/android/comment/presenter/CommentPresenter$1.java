/*
 * Callback for comment loading. A success posts a CommentPresenter$1$1 to the shared main-looper
 * handler, so the follow-up runs on the main thread; an error does nothing.
 */
package com.meltavex.mini.android.comment.presenter;

import com.meltavex.mini.android.comment.listener.OnGetDataCallBack;
import com.meltavex.mini.utils.json.JsonObject;

class CommentPresenter$1
  implements OnGetDataCallBack
{
  final CommentPresenter presenter;

  CommentPresenter$1(CommentPresenter presenter)
  {
    this.presenter = presenter;
  }

  private void postResult()
  {
    BasePresenter.mHandler.post(new CommentPresenter$1$1(this));
  }

  @Override
  public final void onError(JsonObject response)
  {
  }

  @Override
  public final void onSuccess(Object data)
  {
    BasePresenter.mHandler.post(new CommentPresenter$1$1(this));
  }
}
