/*
 * UI-thread task that calls notifyDataSetChanged so the list rebinds after a relation update.
 */
package com.meltavex.mini.android.live.giftRanking;

class GiftRankingPersonListAdapter$6 implements Runnable {
    private GiftRankingPersonListAdapter adapter;

    GiftRankingPersonListAdapter$6(GiftRankingPersonListAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
