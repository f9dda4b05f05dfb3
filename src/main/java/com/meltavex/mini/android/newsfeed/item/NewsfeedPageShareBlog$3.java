/*
 * Opens the mini publisher for a shared-blog entry when its play layout is tapped. A new
 * MiniPublisherMode with fixed arguments is built on every click and passed through the owner's
 * static launchPublisherFor bridge.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class NewsfeedPageShareBlog$3 implements View.OnClickListener {
    private NewsfeedPageShareBlog blog;

    NewsfeedPageShareBlog$3(NewsfeedPageShareBlog newsfeedPageShareBlog) {
        this.blog = newsfeedPageShareBlog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MiniPublisherMode mode = new MiniPublisherMode(true, 100, false, true, null, false, -1, -1);
        NewsfeedPageShareBlog.launchPublisherFor(this.blog, mode, false);
    }
}
