/*
 * Click listener for the head image that opens the item's head-link URL, with "&sid=" plus the
 * session key appended only when the sid flag is 1.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

class NewsfeedEDM$2 implements View.OnClickListener {
    private NewsfeedEDM edm;

    NewsfeedEDM$2(NewsfeedEDM edm) {
        this.edm = edm;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String headLinkUrl = this.edm.mItem.getHeadLinkUrl();
        NewsfeedEDM.openUrl(1 == this.edm.mItem.getSidFlag() ? String.valueOf(headLinkUrl) + "&sid=" + Variables.sessionKey : headLinkUrl);
    }
}
