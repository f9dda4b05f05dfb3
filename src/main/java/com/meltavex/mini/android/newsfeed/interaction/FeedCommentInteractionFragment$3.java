package com.meltavex.mini.android.newsfeed.interaction;

import android.view.View;

import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;

/**
 * Hides the interaction area while the publisher's input is open and shows it again when the
 * input ends. Changes and close need no action here.
 */
final class FeedCommentInteractionFragment$3 implements MiniPublisherMode.OnInputStateChangeListener {
    private FeedCommentInteractionFragment fragment;

    FeedCommentInteractionFragment$3(FeedCommentInteractionFragment feedCommentInteractionFragment) {
        this.fragment = feedCommentInteractionFragment;
    }

    @Override
    public final void onInputChanged() {
    }

    @Override
    public final void onClose() {
    }

    @Override
    public final void onInputStart() {
        // 隐藏互动区域
        this.fragment.container.setVisibility(View.GONE);

    }

    @Override
    public final void onInputEnd() {
        // 恢复显示互动区域
    	this.fragment.container.setVisibility(View.VISIBLE);

    }
}
