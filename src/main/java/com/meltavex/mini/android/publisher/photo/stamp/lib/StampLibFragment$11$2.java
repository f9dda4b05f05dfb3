/*
 * Replaces the search results on the UI thread with a single placeholder stamp named by
 * allStampsName when the server's count is zero, and its id of -1 makes the result list's click
 * listener skip it.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

class StampLibFragment$11$2 implements Runnable {
    private StampLibFragment$11 response;

    StampLibFragment$11$2(StampLibFragment$11 stampLibFragment$11) {
        this.response = stampLibFragment$11;
    }

    @Override
    public void run() {
        this.response.fragment.searchStamps.clear();
        Stamp stamp = new Stamp();
        stamp.id = "-1";
        stamp.name = this.response.fragment.allStampsName;
        stamp.sortOrder = 0;
        this.response.fragment.searchStamps.add(stamp);
        this.response.fragment.searchAdapter.setStamps(this.response.fragment.searchStamps);
    }
}
