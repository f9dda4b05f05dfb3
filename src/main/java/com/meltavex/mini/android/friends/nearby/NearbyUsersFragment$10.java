/*
 * Locate-status listener that drives the fragment's loading and error views. On success it posts a
 * $10$1 with the coordinates to the UI thread. On failure it shows the network-error view and puts
 * any non-empty message in the list's error tip. retry is passed to $10$1 to decide whether a page
 * load follows.
 */
package com.meltavex.mini.android.friends.nearby;

import android.text.TextUtils;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

class NearbyUsersFragment$10 implements BDMapLocationImpl$LocateStatusListener {
    final NearbyUsersFragment fragment;
    final boolean retry;

    NearbyUsersFragment$10(NearbyUsersFragment nearbyUsersFragment, boolean z) {
        this.fragment = nearbyUsersFragment;
        this.retry = z;
    }

    @Override
    public final void onLocateStart() {
        this.fragment.dismissLoading();
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateSuccess(double d, double d2) {
        this.fragment.runOnUiThread(new NearbyUsersFragment$10$1(this, d, d2));
    }

    @Override
    public final void onLocateFailed(String str) {
        this.fragment.dismissLoading();
        // The error-view change is posted to the UI thread, while the error tip is set directly
        // from this callback.
        this.fragment.runOnUiThread(new NearbyUsersFragment$6(this.fragment));
        if (!TextUtils.isEmpty(str)) {
            this.fragment.listView.showErrorTip(str);
        }
    }
}
