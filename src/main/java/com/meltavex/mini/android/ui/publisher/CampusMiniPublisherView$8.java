/*
 * Resets the input panel with false and then notifies the goto-comment listener if one is set. The
 * reset happens even when there is no listener.
 */
package com.meltavex.mini.android.ui.publisher;

import android.view.View;

class CampusMiniPublisherView$8 implements View.OnClickListener
{
    private CampusMiniPublisherView ownerView;

        CampusMiniPublisherView$8(CampusMiniPublisherView ownerView)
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
