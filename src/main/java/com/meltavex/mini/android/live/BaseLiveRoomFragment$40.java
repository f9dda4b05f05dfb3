package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;

/**
 * Rank-tab click that selects connect state 2. It logs the tap, shows the comment list in place of
 * the gift list, hides the empty image and requests room info again.
 */
class BaseLiveRoomFragment$40 implements View.OnClickListener
{
    private BaseLiveRoomFragment fragment;

    BaseLiveRoomFragment$40(BaseLiveRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        OpLog.forKey("Bq").withAction("Ac").withTarget("Ab").commit();
        this.fragment.giftListView.setVisibility(View.GONE);
        this.fragment.commentList.setVisibility(View.VISIBLE);
        this.fragment.emptyImage.setVisibility(View.GONE);
        this.fragment.refreshing = true;

        this.fragment.connectState = 2;
        // The ranking rows are cleared only when the state actually changes, so re-tapping the
        // selected tab keeps them. For example, previous 1 and now 2 clears the rows, while
        // previous 2 and now 2 keeps them.
        if (this.fragment.previousConnectState != this.fragment.connectState) {
            this.fragment.previousConnectState = this.fragment.connectState;
            this.fragment.giftRankList.clear();
            this.fragment.giftRankingAdapter.setData(this.fragment.giftRankList);
            this.fragment.giftRankingAdapter.notifyDataSetChanged();
        }
        this.fragment.hasStarted = true;
        this.fragment.panelState = 0;
        // The room info request runs with false, and then updateRankTabs redraws the tabs from
        // connectState and month.
        this.fragment.requestLiveRoomInfo(false);

        BaseLiveRoomFragment.updateRankTabs(this.fragment, this.fragment.connectState, this.fragment.month);

        // Scrolls the comment list back to its first row.
        this.fragment.commentList.setSelection(0);
    }
}
