package com.meltavex.mini.android.ui.publisher;

import android.view.View;

/**
 * Forwards the tap to the mode's keyboard listener, passing keyboardButton rather than the tapped
 * view.
 */
class CampusMiniPublisherView$6 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$6(CampusMiniPublisherView paramCampusMiniPublisherView)
        {
            this.ownerView = paramCampusMiniPublisherView;
        }

        @Override
        public void onClick(View paramView)
        {
            if (this.ownerView.mode.getKeyboardClickListener() != null)
                this.ownerView.mode.getKeyboardClickListener().onClick(this.ownerView.guideButton);
        }
    }
