/*
 * Keeps the publisher's controls in step with the pager, where page 0 uses editText and page 1
 * uses secondEditText. Selecting a page records it on the mode and refreshes the send button from
 * that page's text. It also swaps which controls are visible. Only onPageSelected acts, and it
 * does nothing when mode is null or for positions other than 0 and 1.
 */
package com.meltavex.mini.android.ui.publisher;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CampusMiniPublisherView$MiniPublisherOnPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  private CampusMiniPublisherView ownerView;

  public CampusMiniPublisherView$MiniPublisherOnPageChangeListener(CampusMiniPublisherView ownerView)
  {
    this.ownerView = ownerView;
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    if (this.ownerView.mode != null)
    {
      if (position == 0)
      {
        this.ownerView.mode.setSecondPage(false);
        this.ownerView.updateSendButton(this.ownerView.editText.getText());
        this.ownerView.emotionButton.setVisibility(View.VISIBLE);
        this.ownerView.atButton.setVisibility(View.VISIBLE);
        this.ownerView.switchTipLayout.setVisibility(View.GONE);
      }
      else if (position == 1)
      {
        this.ownerView.mode.setSecondPage(true);
        this.ownerView.updateSendButton(this.ownerView.secondEditText.getText());
        // The emotion and @ buttons are hidden on this page, so an open emotion panel is closed
        // and the keyboard restored. This keeps emotionShown from staying true with no button to
        // close it.
        if (this.ownerView.mode.emotionShown)
        {
          this.ownerView.emotionButton.setImageResource(2130837565);
          this.ownerView.emotionLayout.setVisibility(View.GONE);
          this.ownerView.showSoftInput();
          this.ownerView.mode.emotionShown = false;
          this.ownerView.emotionComponent.setCoolEmotionEnabled(this.ownerView.coolEmotionEnabled);
          this.ownerView.emotionComponent.refreshView();
        }
        this.ownerView.emotionButton.setVisibility(View.GONE);
        this.ownerView.atButton.setVisibility(View.GONE);
        this.ownerView.switchTipLayout.setVisibility(View.VISIBLE);
      }
    }
  }
}
