/*
 * Click handler for a row's relation button: it calls RelationUtils.changeRelation with the
 * entry's user id, true and a fixed string argument, passing a callback that holds this listener's
 * adapter, entry and holder so the button can be restyled on success. The adapter's context must
 * be an Activity, since it is cast to one.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.app.Activity;
import android.view.View;

import com.meltavex.mini.android.relation.RelationUtils;

class GiftRankingPersonListAdapter$5 implements View.OnClickListener {
    final GiftRankingPersonListAdapter adapter;
    final GiftRankingPersonInfo info;
    final GiftRankingPersonListAdapter$RankingPersonHolder holder;

    GiftRankingPersonListAdapter$5(GiftRankingPersonListAdapter giftRankingPersonListAdapter, GiftRankingPersonInfo info, GiftRankingPersonListAdapter$RankingPersonHolder rankingPersonHolder) {
        this.adapter = giftRankingPersonListAdapter;
        this.info = info;
        this.holder = rankingPersonHolder;
    }

    public void onClick(View view) {
        RelationUtils.changeRelation((Activity) this.adapter.context, this.info.id, true, new GiftRankingPersonListAdapter$5$1(this), "3G_ANDROID_PRAISELIST");
    }
}
