/*
 * Click listener for the bracketed title span; like the image listener, it opens the item's URL
 * and adds the session key when the sid flag is 1.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.utils.Variables;

class NewsfeedEDM$3 implements View.OnClickListener {
    private NewsfeedEDM edm;

    NewsfeedEDM$3(NewsfeedEDM edm) {
        this.edm = edm;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String url = this.edm.mItem.getUrl();
        NewsfeedEDM.openUrl(1 == this.edm.mItem.getSidFlag() ? String.valueOf(url) + "&sid=" + Variables.sessionKey : url);
    }
}
