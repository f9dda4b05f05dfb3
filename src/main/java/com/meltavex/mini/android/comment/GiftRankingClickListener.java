/*
 * Click listener that opens the gift ranking screen for the fragment's source id and extra offset.
 * It behaves the same as tapping GiftRankingSpan.
 */
package com.meltavex.mini.android.comment;

import android.view.View;

import com.meltavex.mini.android.gift.ui.GiftRankingFragment;

class GiftRankingClickListener implements View.OnClickListener {
    private BaseCommentFragment fragment;

    GiftRankingClickListener(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        GiftRankingFragment.start(this.fragment.mActivity, this.fragment.getSourceId(), this.fragment.getExtraOffset());
    }
}
