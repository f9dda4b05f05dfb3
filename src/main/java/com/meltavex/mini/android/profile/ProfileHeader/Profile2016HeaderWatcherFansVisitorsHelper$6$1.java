/*
 * Posted to the UI thread after the sync state is saved for a newest visitor that has a head URL.
 * It calls refreshVisitorCount.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

class Profile2016HeaderWatcherFansVisitorsHelper$6$1 implements Runnable {
    private Profile2016HeaderWatcherFansVisitorsHelper$6 owner;

    Profile2016HeaderWatcherFansVisitorsHelper$6$1(Profile2016HeaderWatcherFansVisitorsHelper$6 owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.helper.refreshVisitorCount();
    }
}
