/*
 * Caches the title and indicator views of one tab row. GiftRankingTopTabAdapter stores it as the
 * row view's tag so that recycled rows skip findViewById.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.view.View;
import android.widget.TextView;

class GiftRankingTopTabAdapter$TabHolder {
    TextView titleView;
    View  indicatorView;
    private GiftRankingTopTabAdapter adapter;

    private GiftRankingTopTabAdapter$TabHolder(GiftRankingTopTabAdapter adapter) {
    }

    /**
     * Only delegates to the private constructor; the byte argument is not read.
     */
    GiftRankingTopTabAdapter$TabHolder(GiftRankingTopTabAdapter adapter, byte b) {
        this(adapter);
    }

}
