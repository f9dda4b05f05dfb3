package com.meltavex.mini.android.newsfeed.interaction;

import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

/**
 * Hides the interaction area while the publisher is expanded and shows it again on collapse. Send
 * and close need no action here.
 */
final class FeedCommentInteractionFragment$3 implements MiniPublisherMode.OnInputStateChangeListener {
    private FeedCommentInteractionFragment fragment;

    FeedCommentInteractionFragment$3(FeedCommentInteractionFragment feedCommentInteractionFragment) {
        this.fragment = feedCommentInteractionFragment;
    }

    @Override
    public final void onSend() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onExpand() {
        // 隐藏互动区域
        this.fragment.container.setVisibility(View.GONE);

    }

    @Override
    public final void onCollapse() {
        // 恢复显示互动区域
    	this.fragment.container.setVisibility(View.VISIBLE);

    }
}
