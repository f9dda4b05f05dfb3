/*
 * Click handler for one row of the reward history list, built from the adapter and the row's
 * position. It reads the adapter's type and item list only when clicked, and may open
 * RewardTixianDetailFragment with that row's data.
 */
package com.meltavex.mini.android.reward.rewardHistory;

import android.os.Bundle;
import android.view.View;

class RewardHistoryAdapter$1 implements View.OnClickListener {

    private RewardHistoryAdapter adapter;
    
    private int position;
    
    RewardHistoryAdapter$1(RewardHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The adapter type goes into the bundle under "type" so the detail page receives it.
        bundle.putInt("type", adapter.mType);
        if (adapter.mType == 2) {
            if (adapter.items.get(position).type == 0){
                return;
            }
        } else if (adapter.mType == 3) {
            if (adapter.items.get(position).type == 0){
                return;
            }
            
        } else if (adapter.mType != 0 && adapter.mType != 1) {
            if (adapter.mType == 4) {
                bundle.putSerializable("data", adapter.items.get(position));
                adapter.activity.startFragment(RewardTixianDetailFragment.class, bundle, null);
            }
            return;
        }
        // types 0 and 1, and types 2 and 3 with a non-zero item type, open the detail page
        bundle.putSerializable("data", adapter.items.get(position));
        adapter.activity.startFragment(RewardTixianDetailFragment.class, bundle, null);
    }

}
