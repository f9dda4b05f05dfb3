/*
 * Finishes the fragment's host activity when run; the empty-view click handler posts it 500 ms
 * after opening group creation.
 */
package com.meltavex.mini.android.friends.search;

class SearchFriendResultFragment$1$1 implements Runnable {
    private SearchFriendResultFragment$1 listener;

    SearchFriendResultFragment$1$1(SearchFriendResultFragment$1 clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void run() {
        this.listener.fragment.activity.finish();
    }
}
