/*
 * Runs on the UI thread through setLoadMore and toggles the header view footerView3: visible when
 * loadMore is true, gone when it is false. footerView3 is set by rebuildHeader, so that method
 * must have run before this is posted.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.view.View;

final class FeedCommentInteractionFragment$4 implements Runnable {
    private FeedCommentInteractionFragment fragment;
    private boolean loadMore;

    FeedCommentInteractionFragment$4(FeedCommentInteractionFragment feedCommentInteractionFragment, boolean loadMore) {
    	this.fragment = feedCommentInteractionFragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        View mFragmentHeadBarLeftButton;
        if (this.loadMore) {
        	mFragmentHeadBarLeftButton = this.fragment.footerView3;
        } 
        else {
        	mFragmentHeadBarLeftButton = this.fragment.footerView3;
        }
        mFragmentHeadBarLeftButton.setVisibility( this.loadMore ? View.VISIBLE : View.GONE);
    }
}
