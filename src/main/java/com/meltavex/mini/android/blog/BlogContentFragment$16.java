/*
 * Turns share messages into queued share requests. message.obj holds the typed text, arg2 is
 * passed through as an int argument, and what decides whether an external share screen opens and
 * how. A blog the user wrote goes to reportAbuse instead of the share queue. Otherwise the request
 * is queued with $16$1 as its response listener, and when what is greater than 0 a Bundle
 * describing the blog is passed to WXEntryActivity.
 */
package com.meltavex.mini.android.blog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

class BlogContentFragment$16 extends Handler {
    final BlogContentFragment fragment;

    BlogContentFragment$16(BlogContentFragment blogContentFragment) {
        this.fragment = blogContentFragment;
    }

    @Override
    public void handleMessage(final Message message) {
        String str = (String) message.obj;
        int i = message.arg2;
        BlogContentFragment$16$1 responseListener = new BlogContentFragment$16$1(this);
        // The flag is 0 when actionType is exactly "分享" and 1 for any other action, and it is
        // passed to the queue.
        int i2 = !this.fragment.actionType.equals("分享") ? 1 : 0;
        // For the user's own blog the text goes to reportAbuse and the publisher closes; nothing
        // is queued and no external share opens.
        if (this.fragment.isSelfBlog()) {
            this.fragment.reportAbuse(str);
            InputPublisherFragment.markFinishMySelf();
            return;
        }
        // The request body is the share model's JSON, while blogId, uid, the text, arg2 and the
        // end-source value come from the fragment.
        ServiceProvider.queueCommunication(this.fragment.buildShareModel().toJson().toString(), this.fragment.blogId, this.fragment.uid, 1, i2, str, null, 0L, 0L, i, null, false, responseListener, this.fragment.buildBlogEndSource());
        // A what of 0 or less only queues the request. Any positive value opens the share screen,
        // even when none of the branches below matches.
        if (message.what > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("title", this.fragment.title);
            bundle.putString("description", this.fragment.content);
            bundle.putLong("source_id", this.fragment.getBlogId());
            bundle.putLong("onwerid", this.fragment.getUid());
            bundle.putString("type", "blog");
            // what 1 gives share_type 6 with no share_to; what 2, 4, 5, 6, 7 and 8 give share_type
            // 8 plus a target string; what 3 or anything above 8 adds neither key.
            if (message.what == 1) {
                bundle.putInt("share_type", 6);
            } else if (message.what == 2) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wb_web");
            } else if (message.what == 4) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb");
            } else if (message.what == 5) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq");
            } else if (message.what == 6) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_qq");
            } else if (message.what == 7) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "qq_wb");
            } else if (message.what == 8) {
                bundle.putInt("share_type", 8);
                bundle.putString("share_to", "wx_wb_qq");
            }
            bundle.putString("img_url", this.fragment.imageUrl);
            bundle.putString("from", "fxfb");
            // The screen opens from the fallback activity, not the fragment's own, with "from" set
            // to "fxfb".
            WXEntryActivity.show(VarComponent.getFallbackActivity(), bundle);
        }
    }
}
