/*
 * Passes a click to the mode's keyboard click listener when one is set, handing it guideButton
 * rather than the view that was actually clicked.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$6 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$6(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            if (this.ownerView.mode.getKeyboardClickListener() != null)
                this.ownerView.mode.getKeyboardClickListener().onClick(this.ownerView.guideButton);
        }
    }
