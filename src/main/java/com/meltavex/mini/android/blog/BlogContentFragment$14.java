/*
 * Sends a comment on the blog when a message arrives. message.obj carries the comment text, arg1
 * is passed unchanged to the service call, and both paths report back through the same reply
 * handler.
 */
package com.meltavex.mini.android.blog;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

class BlogContentFragment$14 extends Handler {
    final BlogContentFragment fragment;

    BlogContentFragment$14(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void handleMessage(Message message) {
        String str = (String) message.obj;
        BlogContentFragment$14$1 callback = new BlogContentFragment$14$1(this);
        // For a public service uid, the generic addComment is used, with the uid narrowed to int
        // and the shared source params. Other owners go through addBlogComment, with a source
        // built from the comment text.
        if (Utils.isPublicServiceId(this.fragment.uid)) {
            ServiceProvider.addComment(this.fragment.blogId, (int) this.fragment.uid, 0, str, 2, message.arg1, BlogContentFragment.sourceParamsJson, callback, false);
        } else {
            ServiceProvider.addBlogComment(this.fragment.blogId, this.fragment.uid, 0L, str, message.arg1, callback, false, this.fragment.buildCommentSource(str));
        }
    }
}
