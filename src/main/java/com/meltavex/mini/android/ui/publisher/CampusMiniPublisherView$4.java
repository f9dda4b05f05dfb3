package com.meltavex.mini.android.ui.publisher;

import android.view.View;

/**
 * Calls resetInputPanel with false before handing off to the goto-comment listener. The listener may
 * be absent.
 */
class CampusMiniPublisherView$4 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$4(CampusMiniPublisherView ownerView)
        {
            this.ownerView = ownerView;
        }

        @Override
        public void onClick(View view)
        {
            CampusMiniPublisherView.resetInputPanel(this.ownerView, false);
            if (this.ownerView.gotoCommentListener != null)
                this.ownerView.gotoCommentListener.onGotoComment();
        }
    }
