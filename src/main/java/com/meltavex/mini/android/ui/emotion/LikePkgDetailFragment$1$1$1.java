/*
 * Runnable posted by the download observer to refresh the detail fragment's button state. It
 * reaches the fragment through the observer and then through that observer's click-listener
 * parent.
 */
package com.meltavex.mini.android.ui.emotion;

class LikePkgDetailFragment$1$1$1 implements Runnable
{
  private LikePkgDetailFragment$1$1 parentObserver;
  
  LikePkgDetailFragment$1$1$1(LikePkgDetailFragment$1$1 parentObserver)
  {
      this.parentObserver=parentObserver;
  }
  
  @Override
  public void run()
  {
      this.parentObserver.parent.fragment.updateButtonState();
  }
}
