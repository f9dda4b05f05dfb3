/*
 * Handles the network response for one page of nearby users. It queues a UI task, then classifies
 * the response with checkResponse and branches on the result. A clean result is parsed here and
 * handed to a UI task that merges the page. An error result ends the refresh, shows error text on
 * the list view and posts a delayed task that makes the refresh view clickable again. The refresh
 * flag and page index set at construction are read by every task it posts.
 */
package com.meltavex.mini.android.friends.nearby;

import android.util.Pair;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NearbyUsersFragment$8 implements INetResponse {
    final NearbyUsersFragment fragment;
    final boolean refresh;
    /**
     * The page this request asked for; it is passed on after a successful merge.
     */
    final int pageIndex;

    NearbyUsersFragment$8(NearbyUsersFragment fragment, boolean refresh, int index) {
    	this.fragment = fragment;
        this.refresh = refresh;
        this.pageIndex = index;
    }
    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
    	// Queued before the response is checked, so this task is posted for every outcome.
    	this.fragment.runOnUiThread(new NearbyUsersFragment$8$1(this));
        // first holds the result kind and second the payload, which the success branch casts to a
        // JsonObject.
        Pair isOk = BaseNearbyUserFragment.checkResponse(response, request);
        
        switch ((BaseNearbyUserFragment$NoErrorResult) isOk.first) {
            case NOERROR:
                // Parsing happens here, before the UI task is posted; only the merge into the list
                // runs on the UI thread.
                NearbyUsersFragment$NearbyUserResponseData data = NearbyUsersFragment$NearbyUserResponseData.parse((JsonObject) isOk.second);
                this.fragment.runOnUiThread(new NearbyUsersFragment$8$2(this, data));
                break;
            case NETWORKERROR:
                if (this.refresh) {
                    this.fragment.listView.refreshComplete();
                }

                // The network error view is posted only when nothing is listed. The network error text below is
                // shown in every case.
                if (this.fragment.userList.size() == 0) {
                    this.fragment.runOnUiThread(new NearbyUsersFragment$6(this.fragment));
                }
                
                this.fragment.listView.refreshError(RenrenApplication.getContext().getResources().getString(R.string.newsfeed_pull_to_refresh_network_error));
                this.fragment.listView.notifyLoadMoreComplete();
                // Refresh clicks come back half a second after the error is shown.
                RenrenApplication.getApplicationHandler().postDelayed(new NearbyUsersFragment$8$3(this), 500);
                
                break;
            // Any other result shows the generic error text. On an empty list it posts the empty state
            // rather than the network error view.
            default:
                if (this.refresh) {
                    this.fragment.listView.refreshComplete();
                }
                
                this.fragment.listView.refreshError(RenrenApplication.getContext().getResources().getString(R.string.feed_pull_to_refresh_other_error));
                if (this.fragment.userList.size() == 0) {
                    this.fragment.postEmptyState();
                }
                RenrenApplication.getApplicationHandler().postDelayed(new NearbyUsersFragment$8$4(this), 500);
                break;

        }
    }
}
