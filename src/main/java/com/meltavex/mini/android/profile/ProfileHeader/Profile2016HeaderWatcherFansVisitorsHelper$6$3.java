/*
 * Posted to the UI thread when the parsed visitor list is empty. It calls refreshVisitorCount
 * without saving any sync state.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

class Profile2016HeaderWatcherFansVisitorsHelper$6$3 implements Runnable {
    private Profile2016HeaderWatcherFansVisitorsHelper$6 owner;

    Profile2016HeaderWatcherFansVisitorsHelper$6$3(Profile2016HeaderWatcherFansVisitorsHelper$6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.helper.refreshVisitorCount();
    }
}
