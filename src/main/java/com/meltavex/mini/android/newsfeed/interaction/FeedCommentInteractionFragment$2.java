/*
 * Click listener set on the header view that rebuildHeader inflates; each click calls the
 * fragment's onMore.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.view.View;

 final class FeedCommentInteractionFragment$2 implements View.OnClickListener {
    private FeedCommentInteractionFragment fragment;

    FeedCommentInteractionFragment$2(FeedCommentInteractionFragment feedCommentInteractionFragment) {
    	this.fragment = feedCommentInteractionFragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.onMore();
    }
}
