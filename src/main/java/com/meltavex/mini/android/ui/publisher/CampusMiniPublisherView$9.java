/*
 * Routes the click to the like checkbox through performClick, so the checkbox toggles and runs its
 * own click handling as if tapped.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$9 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$9(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            this.ownerView.likeCheckBox.performClick();
        }
    }
