/*
 * FrameLayout that on each layout pass reports the window's visible height and its own height to a
 * share-dialog listener; without a listener it lays out normally.
 */
package com.meltavex.mini.android.wxapi;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonDialogResizeFrameLayoutForShare extends FrameLayout
{
  private CommonDialogForShare$CommonShareDialogLayoutChangeListener layoutChangeListener;
  private Rect rect = new Rect();
  public CommonDialogResizeFrameLayoutForShare(Context context)
  {
    super(context);
  }
  public CommonDialogResizeFrameLayoutForShare(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    if (this.layoutChangeListener != null)
    {
      getWindowVisibleDisplayFrame(this.rect);
      int visibleHeight = this.rect.bottom - this.rect.top;
      this.layoutChangeListener.sendLayoutChange(visibleHeight, bottom - top);
      // When the view is taller than the listener's default height, children keep their last
      // positions: a height of 1800 against a default of 1500 skips super.onLayout, while 1200
      // lays out.
      if (this.layoutChangeListener.getDefaultHeight() < bottom - top) {
        return;
      }
    }
    super.onLayout(changed, left, top, right, bottom);
  }
  public void setOnLayoutChangeListener(CommonDialogForShare$CommonShareDialogLayoutChangeListener layoutChangeListener)
  {
    this.layoutChangeListener = layoutChangeListener;
  }
}
