/*
 * Toggles the emotion panel against the soft keyboard when the emotion button is clicked, with the
 * mode's emotionShown choosing the branch. Opening hides the keyboard, initializes the emotion
 * component on its layout and posts a task to show it 200 ms later, while emotionShown is set
 * right away. Closing removes that task if it is still pending, hides the layout and brings the
 * keyboard back.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$22 implements View.OnClickListener
{
    final CampusMiniPublisherView ownerView;

    /**
     * Kept so that a close within the 200 ms delay can remove the show task before it makes the
     * panel visible again.
     */
    private Runnable pendingShow;

        CampusMiniPublisherView$22(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            this.ownerView.hideAtPanel();
            if (!this.ownerView.mode.emotionShown)
            {
                this.ownerView.emotionButton.setImageResource(2130838158);
                if (this.ownerView.topView != null)
                    this.ownerView.topView.setDispatchSwitch(true);
                this.ownerView.hideSoftInput();
                String str = "Time AD Start DK" +System.currentTimeMillis();
                this.ownerView.emotionComponent.setCoolEmotionEnabled(this.ownerView.coolEmotionEnabled);
                this.ownerView.emotionComponent.init(this.ownerView.emotionLayout);
                this.pendingShow = new CampusMiniPublisherView$22$1(this);
                // The panel only becomes visible when this posted task runs, after the keyboard
                // has been asked to hide.
                this.ownerView.mHandler.postDelayed(this.pendingShow, 200L);
                this.ownerView.emotionComponent.setCoolEmotionEnabled(this.ownerView.coolEmotionEnabled);
                this.ownerView.emotionComponent.refreshView();
                this.ownerView.mode.emotionShown = true;
                this.ownerView.sendButton.setVisibility(View.VISIBLE);
            }
            else
            {
                this.ownerView.mHandler.removeCallbacks(this.pendingShow);
                this.ownerView.emotionButton.setImageResource(2130837565);
                this.ownerView.emotionLayout.setVisibility(View.GONE);
                this.ownerView.showSoftInput();
                this.ownerView.mode.emotionShown = false;
                this.ownerView.emotionComponent.setCoolEmotionEnabled(this.ownerView.coolEmotionEnabled);
                this.ownerView.emotionComponent.refreshView();
            }
        }
    }
