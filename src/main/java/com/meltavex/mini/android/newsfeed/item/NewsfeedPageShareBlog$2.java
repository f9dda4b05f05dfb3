/*
 * Opens the full blog content page when the blog title span of a shared-blog entry is tapped. It
 * passes the item's owner, author, timestamp, title, description, formatted time and a forward
 * line built from the sender name and link text.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.shareContent.ShareBlogContentFragment;
import com.meltavex.mini.utils.DateFormat;

class NewsfeedPageShareBlog$2 implements View.OnClickListener {
    private NewsfeedPageShareBlog blog;

    NewsfeedPageShareBlog$2(NewsfeedPageShareBlog newsfeedPageShareBlog) {
        this.blog = newsfeedPageShareBlog;
    }

    @Override
    public void onClick(View view) {
        if (this.blog.isBusy) {
            return;
        }
        // The forward line takes the form "//" + sender + ":" + link text. For example, sender
        // "Ann" and link text "hi" give "//Ann:hi". The time is formatted by DateFormat.formatTime
        // before it is passed.
        ShareBlogContentFragment.show(VarComponent.getCurrentActivity(), this.blog.mItem.getOwnerId(), this.blog.mItem.getUserName(), this.blog.mItem.getTimestamp(), this.blog.mItem.getTitle(), this.blog.mItem.getDescription(), DateFormat.formatTime(this.blog.mItem.getTime()), 0, "//" + this.blog.getSenderName() + ":" + this.blog.getLinkText().toString(), this.blog.mItem.getType());
    }
}
