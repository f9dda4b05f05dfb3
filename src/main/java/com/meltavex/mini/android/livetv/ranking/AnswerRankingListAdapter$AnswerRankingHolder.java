/*
 * Caches the views of one ranking row, filled by createHolder, so a recycled row needs no new view
 * lookups; the same holder also serves the my-rank bar.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

/**
 * 榜单中每一条答案
 */
class AnswerRankingListAdapter$AnswerRankingHolder {

    FrameLayout backgroundLayout;
    TextView rankView;
    RoundedImageView avatar;
    TextView nameView;
    TextView rewardView;
}
