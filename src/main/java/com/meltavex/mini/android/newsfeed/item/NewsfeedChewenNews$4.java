/*
 * Click listener for the tag layout that opens a report dialog over the current activity for this
 * news item. It passes fixed type code 6, the owner and source IDs, the link URL and a resource
 * string.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.base.BaseActivity;

class NewsfeedChewenNews$4 implements View.OnClickListener {
    private NewsfeedChewenNews news;

    NewsfeedChewenNews$4(NewsfeedChewenNews chewenNews) {
        this.news = chewenNews;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseActivity activity = VarComponent.getCurrentActivity();
        // Owner, source and link are read at click time from the entry's current item.
        long ownerId = this.news.mItem.getOwnerId();
        long sourceId = this.news.mItem.getSourceId();
        String linkUrl = this.news.mItem.getLinkUrl();
        RenrenApplication.getContext().getResources().getString(2131362026);
        this.news.showReportDialog(activity, 6, ownerId, sourceId, linkUrl, RenrenApplication.getContext().getResources().getString(2131362777));
    }
}
