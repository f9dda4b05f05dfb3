/*
 * Caches the views of one inflated reward_list_item row. It is stored as the row's tag, so getView
 * can rebind a recycled row without looking its views up again.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.widget.LinearLayout;
import android.widget.TextView;

class RewardHistoryAdapter$ViewHolder {
    public TextView timeText;
    public LinearLayout emptyLayout;
    public LinearLayout contentLayout;
    public LinearLayout topDivider;
    public LinearLayout bottomDivider;
    public LinearLayout topSeparator;
    public TextView titleText;
    public TextView amountText;
    public TextView statusText;
    public TextView subtitleText;
    public TextView detailText;

    private RewardHistoryAdapter adapter;
    
    /**
     * The adapter argument is not kept, so the adapter field stays null.
     */
    RewardHistoryAdapter$ViewHolder(RewardHistoryAdapter adapter){
    }
}
