/*
 * Rank-tab click that selects connect state 3. It shows the gift list view and fills it through a
 * GuardianListUtil rather than a room info request. The bookkeeping matches the other rank tabs:
 * log the tap, swap visibility, clear stale rows on a state change, reset panelState, then redraw
 * the tabs with updateRankTabs.
 */
package com.meltavex.mini.android.live;

import android.view.LayoutInflater;
import android.view.View;

import com.meltavex.mini.android.profile.guard.GuardianListUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;

class BaseLiveRoomFragment$39 implements View.OnClickListener
{
    private BaseLiveRoomFragment fragment;
    /**
     * Kept so that the GuardianListUtil can be built on the first click.
     */
    private LayoutInflater inflater;

    BaseLiveRoomFragment$39(BaseLiveRoomFragment fragment, LayoutInflater inflater)
    {
        this.fragment = fragment;
        this.inflater = inflater;
    }

    @Override
    public void onClick(View view)
    {
        OpLog.forKey("Bq").withAction("Ac").withTarget("Ac").commit();
        this.fragment.giftListView.setVisibility(View.VISIBLE);
        this.fragment.commentList.setVisibility(View.GONE);
        this.fragment.emptyImage.setVisibility(View.GONE);
        this.fragment.refreshing = true;

        this.fragment.connectState = 3;
        if (this.fragment.previousConnectState != this.fragment.connectState) {
            this.fragment.previousConnectState = this.fragment.connectState;
            this.fragment.giftRankList.clear();
            this.fragment.giftRankingAdapter.setData(this.fragment.giftRankList);
            this.fragment.giftRankingAdapter.notifyDataSetChanged();
        }
        this.fragment.hasStarted = true;
        this.fragment.panelState = 0;
        // The util is created once and reused on later clicks. It is bound to giftListView and the
        // host activity.
        if (this.fragment.guardianListUtil == null) {
            this.fragment.guardianListUtil = new GuardianListUtil(2, this.inflater, this.fragment.giftListView, this.fragment.getHostActivity());
        }
        // The uid is set from roomInfo.playerId on every click before refresh, so the current
        // room's player is used even after a room change.
        this.fragment.guardianListUtil.setUid(this.fragment.roomInfo.playerId);
        this.fragment.guardianListUtil.refresh();
        BaseLiveRoomFragment.updateRankTabs(this.fragment, this.fragment.connectState, this.fragment.month);
    }
}
