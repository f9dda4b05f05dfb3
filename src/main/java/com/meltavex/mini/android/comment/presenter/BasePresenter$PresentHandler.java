/*
 * Handler bound to the given Looper, without its own message handling.
 */
package com.meltavex.mini.android.comment.presenter;

import android.os.Handler;
import android.os.Looper;

class BasePresenter$PresentHandler extends Handler
{
  public BasePresenter$PresentHandler(Looper looper)
  {
    super(looper);
  }
}
