/*
 * Fills the search result list on the UI thread once a search reply reports a positive count.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;

import java.util.List;

class StampLibFragment$11$1 implements Runnable {
    private List stamps;
    private StampLibFragment$11 response;

    StampLibFragment$11$1(StampLibFragment$11 stampLibFragment$11, List stamps) {
        this.response = stampLibFragment$11;
        this.stamps = stamps;
    }

    @Override
    public void run() {
        this.response.fragment.searchStamps.clear();
        // A parsed list that turns out empty still gets the placeholder, the same one
        // StampLibFragment$11$2 builds, and its id of -1 makes item clicks ignore it.
        if (this.stamps != null && this.stamps.size() == 0) {
            // placeholder entry shown when nothing matched
            Stamp stamp = new Stamp();
            stamp.id = "-1";
            stamp.name = this.response.fragment.allStampsName;
            stamp.sortOrder = 0;
            this.response.fragment.searchStamps.add(stamp);
        } else {
            ((Stamp) this.stamps.get(this.stamps.size() - 1)).sortOrder = 1;
            this.response.fragment.searchStamps.addAll(this.stamps);
        }
        this.response.fragment.searchAdapter.setStamps(this.response.fragment.searchStamps);
    }
}
