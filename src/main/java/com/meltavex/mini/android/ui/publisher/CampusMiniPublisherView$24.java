/*
 * Sets the owner's send button background and text color list to fixed resources whenever this
 * runnable runs.
 */
package com.meltavex.mini.android.ui.publisher;

class CampusMiniPublisherView$24 implements Runnable
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$24(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void run()
        {
            this.ownerView.sendButton.setBackgroundResource(2130837624);
            this.ownerView.sendButton.setTextColor(this.ownerView.getResources().getColorStateList(2130837657));
        }
    }
