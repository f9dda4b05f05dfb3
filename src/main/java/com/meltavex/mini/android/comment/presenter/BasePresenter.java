/*
 * Base for presenters: one shared Handler that runs posted Runnables on the main thread.
 */
package com.meltavex.mini.android.comment.presenter;

import android.os.Handler;
import android.os.Looper;

public abstract class BasePresenter
{
  public static final Handler mHandler = new BasePresenter$PresentHandler(Looper.getMainLooper());
}
