/*
 * Animates the header's top padding from startOffset to endOffset by reposting itself on the
 * header view each frame. It eases out with a DecelerateInterpolator, so half the time covers 75%
 * of the distance. configure must run before the first post. Once the duration has passed, the
 * padding is set exactly to endOffset and any finish action is posted on the list.
 */
package com.meltavex.mini.android.profile;

import android.view.animation.DecelerateInterpolator;

class ProfileListView$UpdateHeader
	    implements Runnable
{
	  private ProfileListView listView;

	  private int startOffset;

	  private int endOffset;

	  private int mTargetState;

	  Runnable finishAction;

	  private long mStartTime;

	  private int mDuration;

	  private boolean started;

	  private DecelerateInterpolator interpolator;

	  ProfileListView$UpdateHeader(ProfileListView listView)
	  {
	    this.listView = listView;
	    this.interpolator = new DecelerateInterpolator(1.0F);
	  }

	  /**
	   * Maps progress to a fade-out frame at double speed: with 10 frames, progress 0.25 gives
	   * (int)5.0 - 1 = 4, and any progress from 0.55 up clamps to the last frame, 9.
	   */
	  private void updateFadeFrame(float progress)
	  {
	    if (this.listView.fadeOutAnim == null)
	      return;
	    int frameCount = this.listView.fadeOutAnim.getNumberOfFrames();
	    if (frameCount == 0)
	      return;
	    int index = (int)(frameCount * progress * 2.0F) - 1;
	    if (index > frameCount - 1)
	      index = frameCount - 1;
	    if (index < 0)
	      index = 0;
	    if (this.listView.pullImage != null)
	      this.listView.pullImage.setImageDrawable(this.listView.fadeOutAnim.getFrame(index));
	  }

	  public final void configure(int start, int end, int targetState)
	  {
	    this.startOffset = start;
	    this.endOffset = end;
	    // Duration is 500 ms per headHeight of distance, capped at 500: with headHeight 60, a 30
	    // px move lasts 250 ms; equal offsets give 0 and finish on the first run; headHeight must
	    // be non-zero.
	    this.mDuration = Math.abs(this.startOffset - this.endOffset) * 500 / this.listView.headHeight;
	    this.mDuration = this.mDuration <= 500 ? this.mDuration : 500;
	    this.mTargetState = targetState;
	  }

	  public final void setFinishAction(Runnable finishAction)
	  {
	    this.finishAction = finishAction;
	  }

	  public void run()
	  {
	    // The clock starts at the first frame, not in configure, so queueing delay before the
	    // first run does not shorten the animation.
	    if (!this.started)
	    {
	      this.mStartTime = System.currentTimeMillis();
	      this.started = true;
	    }
	    long l = System.currentTimeMillis() - this.mStartTime;
	    if (l < this.mDuration)
	    {
	      float f = this.interpolator.getInterpolation((float)l / this.mDuration);
	      // Fade-out frames play only on a collapse to state 3, and not while the list is in state
	      // 5.
	      if ((this.mTargetState == 3) && (this.listView.mCurrentState != 5))
	        updateFadeFrame(f);
	      // Progress 0, as on the first run, would give exactly startOffset, so the padding is
	      // left alone.
	      if (f != 0.0F)
	      {
	        int i = this.startOffset - (int)((this.startOffset - this.endOffset) * f);
	        if ((this.listView.maxHeight != -1) && (i > this.listView.maxHeight))
	          i = this.listView.maxHeight;
	        this.listView.profileHeader.setPadding(0, i, 0, 0);
	      }
	      this.listView.profileHeader.post(this);
	      return;
	    }
	    this.listView.profileHeader.setPadding(0, this.endOffset, 0, 0);
	    if (this.finishAction != null)
	      this.listView.post(this.finishAction);
	  }
}
