/*
 * Row click handler that opens the profile page of the entry it was created for, using that
 * entry's name and id and the adapter's context; getView attaches a new one on every bind.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.view.View;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;

class GiftRankingPersonListAdapter$4 implements View.OnClickListener {
    private GiftRankingPersonListAdapter adapter;
    private GiftRankingPersonInfo info;

    GiftRankingPersonListAdapter$4(GiftRankingPersonListAdapter giftRankingPersonListAdapter, GiftRankingPersonInfo info) {
        this.adapter = giftRankingPersonListAdapter;
        this.info = info;
    }

    public void onClick(View view) {
        ProfileFragment2016.startProfileWithName(this.adapter.context, this.info.name, this.info.id);
    }
}
