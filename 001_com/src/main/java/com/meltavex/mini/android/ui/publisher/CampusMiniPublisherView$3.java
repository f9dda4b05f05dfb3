package com.meltavex.mini.android.ui.publisher;

import android.view.View;

/**
 * Toggles the input panel. It closes the panel if open, otherwise it calls access$4100 with true.
 */
class CampusMiniPublisherView$3 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$3(CampusMiniPublisherView paramCampusMiniPublisherView)
        {
            this.ownerView = paramCampusMiniPublisherView;
        }

        @Override
        public void onClick(View paramView)
        {
            if (this.ownerView.mode.expanded)
                this.ownerView.closeInputPanel();
            else
                CampusMiniPublisherView.access$4100(this.ownerView, true);
        }
    }
