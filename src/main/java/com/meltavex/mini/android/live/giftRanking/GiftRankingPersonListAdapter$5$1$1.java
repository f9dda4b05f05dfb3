/*
 * UI-thread task that restyles the relation button of the row holder captured by the button's
 * click listener, using the entry whose status was just updated.
 */
package com.meltavex.mini.android.live.giftRanking;

class GiftRankingPersonListAdapter$5$1$1 implements Runnable {
    private GiftRankingPersonListAdapter$5$1 owner;

    GiftRankingPersonListAdapter$5$1$1(GiftRankingPersonListAdapter$5$1 giftRankingPersonListAdapter_5_1) {
        this.owner = giftRankingPersonListAdapter_5_1;
    }

    public void run() {
        this.owner.owner.adapter.bindRelationButton(this.owner.owner.holder, this.owner.owner.info);
    }
}
