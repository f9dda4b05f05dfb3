package com.meltavex.mini.android.ui.publisher;

import android.view.View;

/**
 * Toggles the input panel. It closes the panel if open, otherwise it calls openInputPanel with true.
 */
class CampusMiniPublisherView$3 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$3(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            if (this.ownerView.mode.expanded)
                this.ownerView.hideInputPanel();
            else
                CampusMiniPublisherView.openInputPanel(this.ownerView, true);
        }
    }
