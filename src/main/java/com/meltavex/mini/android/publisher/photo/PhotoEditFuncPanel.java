package com.meltavex.mini.android.publisher.photo;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Hosts the view of one PhotoEditFunction at a time and animates its own height between 0 and
 * mMaxHeight over 350 ms.
 */
public final class PhotoEditFuncPanel extends FrameLayout
{
  private static final String TAG = "PhotoEditFuncPanel";
  private static final long ANIMATION_DURATION = 350L;
  private boolean mShowing = false;
  private int mMaxHeight;
  private ValueAnimator mHideAnimator;

  public PhotoEditFuncPanel(Context paramContext)
  {
    super(paramContext);
  }

  public PhotoEditFuncPanel(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public PhotoEditFuncPanel(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  /**
   * Replaces any current content. It animates from the current height only when asked and
   * mMaxHeight is known. Otherwise the height jumps to mMaxHeight, which is 0 before setMaxHeight.
   * Layout params must already exist.
   */
  public final void showFuncView(PhotoEditFunction paramPhotoEditFunction, boolean paramBoolean)
  {
    new StringBuilder("showFuncView getHeight = ").append(getHeight()).append(" mMaxHeight = ").append(this.mMaxHeight);
    this.mShowing = true;
    if (this.mHideAnimator != null) {
      this.mHideAnimator.cancel();
    }
    removeAllViews();
    addView(paramPhotoEditFunction.createView(), new FrameLayout.LayoutParams(-1, -1));
    if ((paramBoolean) && (this.mMaxHeight != 0))
    {
      ValueAnimator localValueAnimator = ValueAnimator.ofInt(new int[] { getHeight(), this.mMaxHeight });
      localValueAnimator.setDuration(350L);
      localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
      {
        @Override
        public final void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator)
        {
          PhotoEditFuncPanel.this.getLayoutParams().height = ((Integer)paramAnonymousValueAnimator.getAnimatedValue()).intValue();
          PhotoEditFuncPanel.this.requestLayout();
        }
      });
      localValueAnimator.start();
      return;
    }
    getLayoutParams().height = this.mMaxHeight;
    requestLayout();
  }

  /**
   * Content is removed first, so the panel shrinks while empty; the collapse to 0 is always
   * animated.
   */
  public final void hideFuncView(boolean paramBoolean)
  {
    this.mShowing = false;
    removeAllViews();
    ValueAnimator localValueAnimator = this.mHideAnimator = ValueAnimator.ofInt(new int[] { getHeight(), 0 });
    localValueAnimator.setDuration(350L);
    localValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public final void onAnimationUpdate(ValueAnimator paramAnonymousValueAnimator)
      {
        PhotoEditFuncPanel.this.getLayoutParams().height = ((Integer)paramAnonymousValueAnimator.getAnimatedValue()).intValue();
        PhotoEditFuncPanel.this.requestLayout();
      }
    });
    localValueAnimator.start();
  }

  /**
   * While showing, it resizes at once without animation, so a max height that arrives late still
   * takes effect.
   */
  public final void setMaxHeight(int paramInt)
  {
    new StringBuilder("setMaxHeight maxHeight = ").append(paramInt);
    this.mMaxHeight = paramInt;
    if (this.mShowing)
    {
      getLayoutParams().height = this.mMaxHeight;
      requestLayout();
    }
  }
}
