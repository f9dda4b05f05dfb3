/*
 * Passes the publisher bar's go-to-comment event to the fragment, which opens the comment list;
 * the listener keeps no state besides the fragment reference.
 */
package com.meltavex.mini.android.blog;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class BlogContentFragment$32 implements MiniPublisherMode.onGotoCommentListener {
    private BlogContentFragment fragment;

    BlogContentFragment$32(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meltavex.mini.android.miniPublisher.MiniPublisherMode.onGotoCommentListener
    public final void onGotoComment() {
        fragment.openCommentList();
    }
}
