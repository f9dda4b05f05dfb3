/*
 * A RelativeLayout subclass with the three standard view constructors; onMeasure passes both
 * measure specs straight to RelativeLayout.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PhotoEditImageRelativeLayout extends RelativeLayout
{
  private int mImageWidth;
  private int mImageHeight;
  private int mMaxHeight;

  public PhotoEditImageRelativeLayout(Context context)
  {
    super(context);
  }

  public PhotoEditImageRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PhotoEditImageRelativeLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  /**
   * Measurement is left to RelativeLayout, so children size exactly as in a plain RelativeLayout.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
