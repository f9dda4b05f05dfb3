/*
 * Comment click listener for the publisher: it prepares the like and publisher views through
 * initLikeAndPublisher before reporting tab 2 to the fragment.
 */
package com.meltavex.mini.android.comment;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

class BaseCommentFragment$19 implements MiniPublisherMode.onClickCommentListener {
    private BaseCommentFragment fragment;

    BaseCommentFragment$19(BaseCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClickComment() {
        this.fragment.initLikeAndPublisher();
        this.fragment.onTabClick(2);
    }
}
