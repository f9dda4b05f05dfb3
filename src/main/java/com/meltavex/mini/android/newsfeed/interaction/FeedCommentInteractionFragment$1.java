/*
 * Handles the action button: it hides the interaction container, sets up the publisher, which
 * registers the listener that shows the container again when input ends, and opens the comment
 * editor.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.view.View;

final class FeedCommentInteractionFragment$1 implements View.OnClickListener {
    private FeedCommentInteractionFragment fragment;

    FeedCommentInteractionFragment$1(FeedCommentInteractionFragment feedCommentInteractionFragment) {
        this.fragment = feedCommentInteractionFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.container.setVisibility(View.GONE);
        this.fragment.initLikeAndPublisher();
        this.fragment.getMiniPublisher().showCommentEditor();
    }
}
