/*
 * Click handler for the title-bar icon built in createRightView: it submits an OpLog event, then
 * calls showGuideView, which returns early if an overlay is already shown.
 */
package com.meltavex.mini.android.discover;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class DiscoverGuardDetailFragment$1 implements View.OnClickListener {
    private DiscoverGuardDetailFragment fragment;

    DiscoverGuardDetailFragment$1(DiscoverGuardDetailFragment discoverGuardDetailFragment) {
        this.fragment = discoverGuardDetailFragment;
    }

    @Override
    public void onClick(View v) {
        OpLog.create("Bs").setPage("Am").setAction("Bd").submit();

        this.fragment.showGuideView();
    }
}
