/*
 * Callback that FullScreenGuideView.dismiss runs after the overlay is removed.
 */
package com.meltavex.mini.android.ui.view;

public abstract interface FullScreenGuideView$ViewDismissListener
{
  public abstract void onDismiss();
}
