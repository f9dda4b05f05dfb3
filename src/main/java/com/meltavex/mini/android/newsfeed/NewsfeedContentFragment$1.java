/*
 * Runnable that tells the fragment's feed list its refresh has completed, doing nothing while that
 * list view is null.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$1 implements Runnable {
    private NewsfeedContentFragment fragment;

	NewsfeedContentFragment$1(NewsfeedContentFragment newsfeedContentFragment) {
		this.fragment = newsfeedContentFragment;
	}

    @Override
    public final void run() {
        if (this.fragment.feedListView != null) {
            this.fragment.feedListView.refreshComplete();
        }
    }
}
