/*
 * Tag-layout click listener that shows a report dialog over the current activity. It passes fixed
 * type code 6, the item's owner and source IDs, its URL rather than a link URL, and a resource
 * string as the last argument.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;

class NewsfeedEDM$4 implements View.OnClickListener {
    private NewsfeedEDM edm;

    NewsfeedEDM$4(NewsfeedEDM edm) {
        this.edm = edm;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseActivity activity = VarComponent.getCurrentActivity();
        long ownerId = this.edm.mItem.getOwnerId();
        long sourceId = this.edm.mItem.getSourceId();
        String url = this.edm.mItem.getUrl();
        RenrenApplication.getContext().getResources().getString(2131362026);
        this.edm.showReportDialog(activity, 6, ownerId, sourceId, url, RenrenApplication.getContext().getResources().getString(2131362777));
    }
}
