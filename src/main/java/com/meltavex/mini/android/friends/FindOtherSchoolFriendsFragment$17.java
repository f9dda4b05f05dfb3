/*
 * Listens to the outcome of a device location lookup. On success it sends the location JSON to the
 * server through ServiceProvider.requestLocation, and on error or cancel it closes the fragment's
 * progress bar. The isRefresh flag travels with the response handler.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.utils.json.JsonObject;

class FindOtherSchoolFriendsFragment$17 implements BaseLocationImpl$LocateStatusListener {
    final FindOtherSchoolFriendsFragment fragment;
    /**
     * Read by the posted locate result to decide whether refreshList runs after the coordinates
     * are stored.
     */
    final boolean isRefresh;

    FindOtherSchoolFriendsFragment$17(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment, boolean refresh) {
        this.fragment = findOtherSchoolFriendsFragment;
        this.isRefresh = refresh;
    }

    /** The progress bar is already up when locating starts, so nothing more is shown here. */
    @Override
    public final void onLocateStart() {
    }

    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateSuccess(long latitude, long longitude, JsonObject locationJson, int locateType, boolean cached, boolean fromGps) {
        // Only the location JSON is sent. The fragment's coordinates are set later from the
        // server's reply, not from the latitude and longitude passed here.
        ServiceProvider.requestLocation(locationJson.toJsonString(), new FindOtherSchoolFriendsFragment$17$1(this));
    }

    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateError() {
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
    }

    @Override // com.meltavex.mini.android.lbs.BaseLocationImpl$LocateStatusListener
    public final void onLocateCancel() {
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
    }
}
