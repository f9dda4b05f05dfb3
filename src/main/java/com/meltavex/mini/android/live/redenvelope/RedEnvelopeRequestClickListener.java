/*
 * Click handler that closes the owner's animation popup if one is open and clears the owner's
 * field, so showAnimWindow can open a new one. It then sends a grab request of the requestType it
 * was built with.
 */
package com.meltavex.mini.android.live.redenvelope;

import android.view.View;

class RedEnvelopeRequestClickListener implements View.OnClickListener {
    private RedEnvelopeShowAnimUtils owner;
    private int requestType;

    RedEnvelopeRequestClickListener(RedEnvelopeShowAnimUtils owner, int requestType) {
        this.owner = owner;
        this.requestType = requestType;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.animWindow != null) {
            this.owner.animWindow.dismiss();
            this.owner.animWindow = null;
        }
        this.owner.sendRedEnvelopeRequest(this.requestType);
    }
}
