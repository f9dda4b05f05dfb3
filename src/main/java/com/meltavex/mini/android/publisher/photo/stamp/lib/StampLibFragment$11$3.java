/*
 * Empties the search result list on the UI thread, used when the search box has been cleared by
 * the time a reply arrives.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

class StampLibFragment$11$3 implements Runnable {
    private StampLibFragment$11 response;

    StampLibFragment$11$3(StampLibFragment$11 stampLibFragment$11) {
        this.response = stampLibFragment$11;
    }

    @Override
    public void run() {
        this.response.fragment.searchStamps.clear();
        this.response.fragment.searchAdapter.setStamps(this.response.fragment.searchStamps);
    }
}
