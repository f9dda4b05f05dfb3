/*
 * Shared click handler for the relationship and rank buttons. It tells them apart by view id and
 * opens the matching page through the fragment's static launchers.
 */
package com.meltavex.mini.android.live.fragment;

import android.view.View;

import com.meltavex.mini.android.R;

class LiveContainerFragment$4 implements View.OnClickListener {
    private LiveContainerFragment fragment;

    LiveContainerFragment$4(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A click from a view with any other id does nothing.
        if (id == R.id.livetag_relationship_btn) {
            LiveContainerFragment.launchRelationshipPage(this.fragment);
        } else if (id == R.id.rank) {
            LiveContainerFragment.launchRankPage(this.fragment);
        }
    }
}
