/*
 * Runs on the UI thread with a parsed locate result. It stores the coordinates on the fragment,
 * saves them when a location refresh was flagged, and, for a listener created as a refresh,
 * reloads the list.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.friends.nearby.data.LocateResultResponseData;
import com.meltavex.mini.android.settingManager.SettingManager;

class FindOtherSchoolFriendsFragment$17$1$1 implements Runnable {
    private FindOtherSchoolFriendsFragment$17$1 locateResponse;
    private LocateResultResponseData resultData;

    FindOtherSchoolFriendsFragment$17$1$1(FindOtherSchoolFriendsFragment$17$1 findOtherSchoolFriendsFragment$17$1, LocateResultResponseData locateResultResponseData) {
        this.locateResponse = findOtherSchoolFriendsFragment$17$1;
        this.resultData = locateResultResponseData;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Degrees are scaled by one million and truncated to long, so 39.9042 becomes 39904200.
        // The unknown value checked below uses the same scale.
        this.locateResponse.statusListener.fragment.latitude = (long) (this.resultData.latitude * 1000000.0d);
        this.locateResponse.statusListener.fragment.longitude = (long) (this.resultData.longitude * 1000000.0d);
        // 255000000 stands for a coordinate that could not be determined
        if (SettingManager.getInstance().isLocationRefreshNeeded() && this.locateResponse.statusListener.fragment.latitude != 255000000 && this.locateResponse.statusListener.fragment.longitude != 255000000) {
            new StringBuilder("mLon:").append(this.locateResponse.statusListener.fragment.longitude).append("mLat:").append(this.locateResponse.statusListener.fragment.latitude);
            // Saving happens only when SettingManager flags a location refresh as needed and
            // neither stored coordinate is the unknown value. In that case the progress bar is
            // closed here too.
            FindOtherSchoolFriendsFragment.saveLocation(this.locateResponse.statusListener.fragment, this.locateResponse.statusListener.fragment.longitude, this.locateResponse.statusListener.fragment.latitude);
            if (this.locateResponse.statusListener.fragment.isProgressBarShowing()) {
                this.locateResponse.statusListener.fragment.dismissProgressBar();
            }
        }
        // The flag is cleared whether or not the location was saved, so a later result saves
        // nothing until the flag is set again.
        SettingManager.getInstance().setLocationRefreshNeeded(false);
        // Only a listener created as a refresh goes on to reload the list. With an unknown
        // coordinate it closes the progress bar and returns without calling refreshList.
        if (this.locateResponse.statusListener.isRefresh) {
            if (this.locateResponse.statusListener.fragment.latitude == 255000000 || this.locateResponse.statusListener.fragment.longitude == 255000000) {
                if (this.locateResponse.statusListener.fragment.isProgressBarShowing()) {
                    this.locateResponse.statusListener.fragment.dismissProgressBar();
                    return;
                }
                return;
            }
            this.locateResponse.statusListener.fragment.refreshList();
        }
    }
}
