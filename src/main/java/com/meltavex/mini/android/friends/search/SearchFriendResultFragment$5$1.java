/*
 * Runs on the application handler to pass one parsed page of official-account results to the
 * adapter, appending it after a load-more request and otherwise replacing the list.
 */
package com.meltavex.mini.android.friends.search;

import java.util.List;

class SearchFriendResultFragment$5$1 implements Runnable {
    private List results;
    private SearchFriendResultFragment$5 response;

    SearchFriendResultFragment$5$1(SearchFriendResultFragment$5 searchResponse, List list) {
        this.response = searchResponse;
        this.results = list;
    }

    @Override
    public final void run() {
        if (this.response.isLoadMore) {
            this.response.fragment.adapter.appendResults(this.results);
        } else {
            this.response.fragment.adapter.setPlainResults(this.results);
        }
    }
}
