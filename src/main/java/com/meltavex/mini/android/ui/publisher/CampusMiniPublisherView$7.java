/*
 * Toggles the input panel on click. An expanded panel is hidden. Otherwise the click-comment
 * listener, if set, is notified before the panel is opened with true.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$7 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$7(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            if (this.ownerView.mode.expanded)
                this.ownerView.hideInputPanel();
            else
            {
                if (this.ownerView.clickCommentListener != null)
                    this.ownerView.clickCommentListener.onClickComment();
                CampusMiniPublisherView.openInputPanel(this.ownerView, true);
            }
        }
    }
