/*
 * Runs on the UI thread after a successful locate. It stores both coordinates on the fragment
 * scaled to millionths, and when retry is set it calls loadPage(true).
 */
package com.meltavex.mini.android.friends.nearby;

class NearbyUsersFragment$10$1 implements Runnable {
    private double latitude;
    private double longitude;
    private NearbyUsersFragment$10 owner;

    NearbyUsersFragment$10$1(NearbyUsersFragment$10 nearbyUsersFragment$10, double d, double d2) {
        this.owner = nearbyUsersFragment$10;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public void run() {
        // Each coordinate is multiplied by 1,000,000 and truncated: 39.9123456 gives 39912345, and
        // a coordinate of 255.0 gives the 255000000 marker.
        this.owner.fragment.lowerBound = (long) (this.latitude * 1000000.0d);
        this.owner.fragment.upperBound = (long) (this.longitude * 1000000.0d);
        if (this.owner.retry) {
            // 255000000 marks an unavailable coordinate
            if (this.owner.fragment.lowerBound == 255000000 || this.owner.fragment.upperBound == 255000000) {
                this.owner.fragment.dismissLoading();
            } else {
                this.owner.fragment.loadPage(true);
            }
        }
        // Loading is dismissed on every path, including when retry is false.
        this.owner.fragment.dismissLoading();
    }
}
