/*
 * Dismiss listener set on the guide overlay in showGuideView; it clears the fragment's guideView,
 * so the next showGuideView call builds a new overlay instead of returning early.
 */
package com.meltavex.mini.android.discover;
import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;

import com.meltavex.mini.android.ui.view.FullScreenGuideView;

class DiscoverGuardDetailFragment$3 implements FullScreenGuideView$ViewDismissListener {
    private DiscoverGuardDetailFragment fragment;

    DiscoverGuardDetailFragment$3(DiscoverGuardDetailFragment discoverGuardDetailFragment) {
        this.fragment = discoverGuardDetailFragment;
    }

    @Override
    public final void onDismiss() {
        this.fragment.guideView = null;
    }
}
