/*
 * Runnable posted to the UI thread that asks the fragment to switch tabs if needed, passing false
 * as for a request that is not a group request.
 */
package com.meltavex.mini.android.newsfeed;

class NewsfeedContentFragment$14$1 implements Runnable {
    private NewsfeedContentFragment$14 listener;

	NewsfeedContentFragment$14$1(NewsfeedContentFragment$14 statusListener) {
		this.listener = statusListener;
	}

    @Override
    public final void run() {
        this.listener.fragment.switchTabIfNeeded(false);
    }
}
