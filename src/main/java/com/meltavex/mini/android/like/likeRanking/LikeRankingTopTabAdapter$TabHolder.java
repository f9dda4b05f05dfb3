/*
 * Holds the title and down-arrow views of one tab row, stored as the row's tag so a recycled row
 * can be rebound without looking its views up again.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.view.View;
import android.widget.TextView;

class LikeRankingTopTabAdapter$TabHolder {
    // 文本
    TextView titleView;
    // 选择后的下端箭头
    View indicatorView;
    private LikeRankingTopTabAdapter adapter;

    private LikeRankingTopTabAdapter$TabHolder(LikeRankingTopTabAdapter adapter) {
    }

    /**
     * The adapter's getView calls this with (byte) 0; the byte argument is unused and the call
     * simply forwards to the private constructor.
     */
    LikeRankingTopTabAdapter$TabHolder(LikeRankingTopTabAdapter adapter, byte ignored) {
        this(adapter);
    }
}
