/*
 * Callback run at the start of FullScreenGuideView.show, even when show then declines.
 */
package com.meltavex.mini.android.ui.view;

public abstract interface FullScreenGuideView$ViewShowListener
{
  public abstract void onShow();
}
