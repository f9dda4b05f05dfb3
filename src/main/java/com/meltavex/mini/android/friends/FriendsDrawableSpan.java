/*
 * Text span that draws any View as an inline image. getDrawable measures the view with no size
 * limit, lays it out at that size and wraps its drawing-cache bitmap in a BitmapDrawable sized to
 * the bitmap. The constructor enables the drawing cache so that getDrawingCache can return the
 * rendered view. Exceptions thrown while drawing are printed and swallowed, so a failing span does
 * not stop the rest of the text from drawing.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.view.View;

public class FriendsDrawableSpan extends DynamicDrawableSpan {
  /**
   * An UNSPECIFIED spec with size 0 lets the view take whatever size it wants.
   */
  private static final int MEASURE_UNSPECIFIED =
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
  private final Context mContext;
  private final Resources resources;
  private final View view;

  public FriendsDrawableSpan(Context mContext, View view) {
    this.mContext = mContext;
    this.resources = this.mContext.getResources();
    this.view = view;
    this.view.setDrawingCacheEnabled(true);
  }

  @Override
  public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                   int bottom, Paint paint) {
    try {
      super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public Drawable getDrawable() {
    view.measure(MEASURE_UNSPECIFIED, MEASURE_UNSPECIFIED);
    final int width = view.getMeasuredWidth();
    final int height = view.getMeasuredHeight();
    // The view must be laid out before its drawing cache can be captured; the measured size sets
    // its bounds at the origin.
    view.layout(0, 0, width, height);
    Bitmap cs = view.getDrawingCache();
    BitmapDrawable drawable = new BitmapDrawable(resources, cs);
    // Bounds come from the drawable's own intrinsic size, so the span is as large as the captured
    // view.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                  drawable.getIntrinsicHeight());
    return drawable;
  }

}
