/*
 * Forwards a click on the guide area to the mode's guide click listener and does nothing when none
 * is set. Before forwarding, it closes the emotion panel if it is open and hides the keyboard.
 * Afterwards it marks guideClicked on the mode.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$5 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$5(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            if (this.ownerView.mode.getGuideClickListener() != null)
            {
                if (this.ownerView.mode.emotionShown)
                {
                    this.ownerView.emotionButton.setImageResource(2130837565);
                    this.ownerView.emotionLayout.setVisibility(View.GONE);
                    this.ownerView.mode.emotionShown = false;
                    this.ownerView.emotionComponent.setCoolEmotionEnabled(this.ownerView.coolEmotionEnabled);
                    this.ownerView.emotionComponent.refreshView();
                }
                this.ownerView.hideSoftInput();
                // The listener receives guideLayout as the clicked view, not the view passed to
                // this method.
                this.ownerView.mode.getGuideClickListener().onClick(this.ownerView.guideLayout);
                this.ownerView.mode.guideClicked = true;
            }
        }
    }
