/*
 * Logs an event and opens DiscoverTagHotGatherActivity when its view is tapped. It sets
 * FLAG_ACTIVITY_CLEAR_TOP and passes a negative request code, for which Android delivers no
 * result.
 */
package com.meltavex.mini.android.discover;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

class TagHotGatherClickListener implements View.OnClickListener {
    private DiscoverContentFragment fragment;

    TagHotGatherClickListener(DiscoverContentFragment discoverContentFragment) {
        this.fragment = discoverContentFragment;
    }

    @Override
    public void onClick(View v) {
        OpLog.forKey("Bi").withAction("Aa").submit();
        Intent intent = new Intent(fragment.getBaseActivity(), DiscoverTagHotGatherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivityForResult(intent, -1);
    }
}
