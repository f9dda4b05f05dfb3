/*
 * Click listener, used for the image and one split text view, that opens the item's link URL
 * through the news entry's openLink.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

class NewsfeedChewenNews$1 implements View.OnClickListener {
    private NewsfeedChewenNews news;

    NewsfeedChewenNews$1(NewsfeedChewenNews chewenNews) {
        this.news = chewenNews;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.news.openLink(this.news.mItem.getLinkUrl());
    }
}
