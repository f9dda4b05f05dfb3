/*
 * Handles the server's reply to a location request. A parsed result is posted to the UI thread for
 * the fragment to apply, while any error ends the list's refresh, clears the location refresh flag
 * and closes the progress bar.
 */
package com.meltavex.mini.android.friends;

import android.util.Pair;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.nearby.data.LocateResultResponseData;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class FindOtherSchoolFriendsFragment$17$1 implements INetResponse {
    final FindOtherSchoolFriendsFragment$17 statusListener;

    FindOtherSchoolFriendsFragment$17$1(FindOtherSchoolFriendsFragment$17 findOtherSchoolFriendsFragment$17) {
        this.statusListener = findOtherSchoolFriendsFragment$17;
    }

    @Override // com.meltavex.mini.net.INetResponse
    public final void response(INetRequest request, JsonValue value) {
        // failed starts true and is cleared only on the success path, so every other outcome
        // closes the progress bar at the end.
        boolean failed = true;
        Pair<BaseFindSchoolFriendsFragment$NoErrorResult, JsonObject> parseResult = BaseFindSchoolFriendsFragment.parseResult(value);
        switch (parseResult.first) {
            case NOERROR:
                LocateResultResponseData locateData = LocateResultResponseData.parseLocation(parseResult.second);
                // Parsing runs in this callback, and the fragment's fields are then updated
                // through runOnUiThread.
                this.statusListener.fragment.runOnUiThread(new FindOtherSchoolFriendsFragment$17$1$1(this, locateData));
                failed = false;
                break;
            case NETWORKERROR:
                // The empty error view and the list's error message are shown only when no nearby
                // response is cached.
                if (SettingManager.getInstance().getCachedNearbyResponse() == null) {
                    FindOtherSchoolFriendsFragment.showEmptyErrorOnUi(this.statusListener.fragment);
                    this.statusListener.fragment.nearbyListView.showError(RenrenApplication.getContext().getResources().getString(2131362564));
                }
                SettingManager.getInstance().setLocationRefreshNeeded(false);
                // falls through
            default:
                // Network errors and other error results both arrive here, so the list's refresh
                // is completed in either case.
                this.statusListener.fragment.nearbyListView.onRefreshComplete();
                SettingManager.getInstance().setLocationRefreshNeeded(false);
                failed = true;
                break;
        }
        if (failed && this.statusListener.fragment.isProgressBarShowing()) {
            this.statusListener.fragment.dismissProgressBar();
        }
    }
}
