/*
 * Click handler on the guide overlay's rule layout: it dismisses the overlay and clears the
 * fragment's guideView so showGuideView can build a new one.
 */
package com.meltavex.mini.android.discover;

import android.view.View;

class DiscoverGuardDetailFragment$2 implements View.OnClickListener {
    private DiscoverGuardDetailFragment fragment;

    DiscoverGuardDetailFragment$2(DiscoverGuardDetailFragment discoverGuardDetailFragment) {
        this.fragment = discoverGuardDetailFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.guideView.dismiss();
        this.fragment.guideView = null;
    }
}
