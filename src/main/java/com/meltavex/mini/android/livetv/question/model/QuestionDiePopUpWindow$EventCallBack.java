/*
 * Callback the loss popup invokes after it has been dismissed.
 */
package com.meltavex.mini.android.livetv.question.model;

public abstract interface QuestionDiePopUpWindow$EventCallBack
{
  public abstract void onDismissed();
}
