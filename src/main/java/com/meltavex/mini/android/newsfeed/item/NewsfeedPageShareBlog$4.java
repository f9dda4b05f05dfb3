/*
 * Starts the share flow for a shared-blog entry when its tag layout is tapped. It passes the code
 * 20 and two literal labels to the owner's startShareAction.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;

class NewsfeedPageShareBlog$4 implements View.OnClickListener {
    private NewsfeedPageShareBlog blog;

    NewsfeedPageShareBlog$4(NewsfeedPageShareBlog newsfeedPageShareBlog) {
        this.blog = newsfeedPageShareBlog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // These are the same timestamp and owner id that sendShareRequest sends to
        // ServiceProvider.shareFeed.
        this.blog.startShareAction(VarComponent.getCurrentActivity(), 20, this.blog.mItem.getTimestamp(), this.blog.mItem.getOwnerId(), "分享日志", "分享");
    }
}
