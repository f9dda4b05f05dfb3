/*
 * Click handler for the title span from buildContent; it opens the item's link URL via openLink,
 * the same as the image listener.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

class NewsfeedChewenNews$3 implements View.OnClickListener {
    private NewsfeedChewenNews news;

    NewsfeedChewenNews$3(NewsfeedChewenNews chewenNews) {
        this.news = chewenNews;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.news.openLink(this.news.mItem.getLinkUrl());
    }
}
