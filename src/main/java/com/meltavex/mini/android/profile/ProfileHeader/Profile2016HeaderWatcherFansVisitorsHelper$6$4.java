/*
 * Posted to the UI thread when Methods.noError rejects the response. It calls refreshVisitorCount
 * so the header still refreshes after an error.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

class Profile2016HeaderWatcherFansVisitorsHelper$6$4 implements Runnable {
    private Profile2016HeaderWatcherFansVisitorsHelper$6 owner;

    Profile2016HeaderWatcherFansVisitorsHelper$6$4(Profile2016HeaderWatcherFansVisitorsHelper$6 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.helper.refreshVisitorCount();
    }
}
