/*
 * Relays location results to the fragment. Starting, or failing, triggers a refresh with whatever
 * coordinates are stored. Success stores latitude and longitude as degrees times 1,000,000 (31.5
 * becomes 31500000) on the UI thread, then refreshes again, so a successful locate refreshes
 * twice. Cancel does nothing.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

class LocationStatusListener implements BDMapLocationImpl$LocateStatusListener {
    final DiscoverContentFragment fragment;

    LocationStatusListener(DiscoverContentFragment discoverContentFragment) {
        this.fragment = discoverContentFragment;
    }

    @Override
    public final void onLocateStart() {
        fragment.refresh();
    }

    @Override
    public final void onLocateCancel() {
    }

    @Override
    public final void onLocateSuccess(final double latitude, final double longitude) {
        fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.mLatitude = (long) (latitude * 1000000.0d);
                fragment.mLongitude = (long) (longitude * 1000000.0d);
                fragment.refresh();
            }
        });
    }

    @Override
    public final void onLocateFailed(String error) {
        fragment.refresh();
    }
}
