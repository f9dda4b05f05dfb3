/*
 * Hosts one photo-edit tool view at a time and animates its own layout height. Showing a tool
 * grows the panel toward mMaxHeight, and hiding shrinks it to 0, each over 350 ms. mShowing lets
 * setMaxHeight resize the panel at once while a tool is shown. The hide animator is kept so a
 * later show can cancel it mid-shrink.
 */
package com.meltavex.mini.android.publisher.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PhotoEditFuncPanel extends FrameLayout
{
  private static final String TAG = "PhotoEditFuncPanel";
  private static final long ANIMATION_DURATION = 350L;
  /**
   * mMaxHeight stays 0 until setMaxHeight is called; showing at 0 skips the animation and sets the
   * height to 0.
   */
  private boolean mShowing = false;
  private int mMaxHeight;
  private ValueAnimator mHideAnimator;

  public PhotoEditFuncPanel(Context context)
  {
    super(context);
  }

  public PhotoEditFuncPanel(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public PhotoEditFuncPanel(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public final void showFuncView(PhotoEditFunction photoEditFunction, boolean animated)
  {
    new StringBuilder("showFuncView getHeight = ").append(getHeight()).append(" mMaxHeight = ").append(this.mMaxHeight);
    this.mShowing = true;
    // Stops a running shrink so its updates cannot pull the height back down while the panel
    // grows.
    if (this.mHideAnimator != null) {
      this.mHideAnimator.cancel();
    }
    // Clearing first keeps at most one tool view inside the panel.
    removeAllViews();
    addView(photoEditFunction.createView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    // Example: from a height of 0 with mMaxHeight 600, the height steps from 0 to 600 over 350 ms.
    if ((animated) && (this.mMaxHeight != 0))
    {
      ValueAnimator animator = ValueAnimator.ofInt(new int[] { getHeight(), this.mMaxHeight });
      animator.setDuration(350L);
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public final void onAnimationUpdate(ValueAnimator animation)
        {
          // The panel must already have layout params from its parent, or this dereference fails.
          PhotoEditFuncPanel.this.getLayoutParams().height = ((Integer)animation.getAnimatedValue()).intValue();
          PhotoEditFuncPanel.this.requestLayout();
        }
      });
      animator.start();
      return;
    }
    // When not animated, or when mMaxHeight is 0, the height is set directly.
    getLayoutParams().height = this.mMaxHeight;
    requestLayout();
  }

  /**
   * The content is removed at once, and the height then shrinks from its current value to 0 over
   * 350 ms.
   */
  public final void hideFuncView(boolean animated)
  {
    this.mShowing = false;
    removeAllViews();
    ValueAnimator animator = this.mHideAnimator = ValueAnimator.ofInt(new int[] { getHeight(), 0 });
    animator.setDuration(350L);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public final void onAnimationUpdate(ValueAnimator animation)
      {
        PhotoEditFuncPanel.this.getLayoutParams().height = ((Integer)animation.getAnimatedValue()).intValue();
        PhotoEditFuncPanel.this.requestLayout();
      }
    });
    animator.start();
  }

  /**
   * While a tool is shown, the new height applies at once without animation; otherwise it is only
   * stored for the next show.
   */
  public final void setMaxHeight(int maxHeight)
  {
    new StringBuilder("setMaxHeight maxHeight = ").append(maxHeight);
    this.mMaxHeight = maxHeight;
    if (this.mShowing)
    {
      getLayoutParams().height = this.mMaxHeight;
      requestLayout();
    }
  }
}
