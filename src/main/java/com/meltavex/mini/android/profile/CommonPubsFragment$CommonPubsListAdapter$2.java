/*
 * Row click listener that opens the profile screen for the publisher entry captured at bind time.
 * It passes that entry's display name, uid and head URL, together with the fragment's activity.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

class CommonPubsFragment$CommonPubsListAdapter$2 implements View.OnClickListener {
    private CommonPubsFragment$CommonPubsListAdapter adapter;
    private CommonPubsMode mode;

    CommonPubsFragment$CommonPubsListAdapter$2(CommonPubsFragment$CommonPubsListAdapter commonPubsListAdapter, CommonPubsMode commonPubsMode) {
        this.adapter = commonPubsListAdapter;
        this.mode = commonPubsMode;
    }

    @Override
    public void onClick(View v) {
        // getView attaches a fresh listener on every bind, so a recycled row opens its current
        // entry.
        ProfileFragment2016.startProfile(this.adapter.fragment.getBaseActivity(), this.mode.displayName, this.mode.uid, this.mode.headUrl);
    }
}
